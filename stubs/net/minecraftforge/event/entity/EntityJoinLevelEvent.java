// Forge stand-in.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * A plain record here, so it cannot be canceled, unlike Forge's cancelable join event.
 */
public record EntityJoinLevelEvent(Entity getEntity, Level getLevel) {
}
