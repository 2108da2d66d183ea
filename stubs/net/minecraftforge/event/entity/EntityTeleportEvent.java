// Forge stand-in.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class EntityTeleportEvent extends Event {
    /**
     * Carries no destination, unlike Forge, which exposes the target coordinates and lets
     * listeners change them.
     */
    public static class EnderEntity extends EntityTeleportEvent {
        private final LivingEntity entity;

        public EnderEntity(LivingEntity entity) { this.entity = entity; }
        public LivingEntity getEntityLiving() { return entity; }
    }
}
