// Forge stand-in.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;

public record PlaySoundEvent(SoundInstance getSound) {
}
