// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    /**
     * A record and not an Event, so posting it never reports cancellation, unlike Forge, where
     * this interaction can be canceled.
     */
    public record EntityInteract(Player getEntity, InteractionHand getHand, Entity getTarget) {
        public ItemStack getItemStack() { return getEntity.getItemInHand(getHand); }
        public Level getLevel() { return getEntity.level(); }
    }
}
