// Minecraft stand-in.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    public static final DataComponentType<Component> ITEM_NAME = new DataComponentType<>("item_name");
}
