// Minecraft stand-in.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record SoundInstance(ResourceLocation getLocation, SoundSource getSource, double getX, double getY,
                            double getZ, float getVolume, float getPitch) {
}
