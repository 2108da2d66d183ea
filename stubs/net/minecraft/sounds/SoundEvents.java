// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public enum SoundEvents {
    ENDER_DRAGON_HURT, ENDERMAN_TELEPORT, ENDERMAN_STARE, ENDERMAN_SCREAM;

    /**
     * Ids come out as the lower-cased constant name, such as minecraft:enderman_teleport, not the
     * game's dotted sound ids.
     */
    public ResourceLocation location() { return ResourceLocation.fromNamespaceAndPath("minecraft", name().toLowerCase()); }
}
