// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    private final Set<Entity> seen = new HashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public boolean isSeeing(Entity entity) { return seen.contains(entity); }

    /**
     * Posts StartTracking on each call, even for an entity already seen, whereas Minecraft posts
     * it once, when tracking begins.
     */
    public void startSeeing(Entity entity) {
        seen.add(entity);
        EventBus.FORGE.post(new PlayerEvent.StartTracking(this, entity));
    }
}
