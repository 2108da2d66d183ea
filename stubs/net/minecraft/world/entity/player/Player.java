// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level) {
        super(level, 20.0F);
    }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.get(hand); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /**
     * Fixed false here, whatever the game mode.
     */
    public boolean isCreative() { return false; }
    public boolean isSpectator() { return false; }

    /**
     * Only posts the interact event; the game then runs the entity's own interaction.
     */
    public void interactOn(Entity target, InteractionHand hand) {
        EventBus.FORGE.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    }
}
