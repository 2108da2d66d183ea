// Minecraft stand-in.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundInstance(ResourceLocation getLocation, double getX, double getY, double getZ, float getVolume) {
}
