// Minecraft stand-in.
package net.minecraft.core.particles;

public enum ParticleTypes { SMOKE, END_ROD, DRAGON_BREATH, ENCHANT }
