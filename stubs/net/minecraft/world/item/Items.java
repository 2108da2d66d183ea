// Minecraft stand-in.
package net.minecraft.world.item;

public enum Items { SHEARS, ENDER_PEARL, END_ROD }
