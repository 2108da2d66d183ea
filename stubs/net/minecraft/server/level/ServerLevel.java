// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(new ArrayList<>(), new HashMap<>(), false);
    }

    /**
     * Nothing is sent; Minecraft returns how many players got the particles.
     */
    public int sendParticles(ParticleTypes type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) { return count; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void tick() {
        EventBus.FORGE.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        List.copyOf(entities).forEach(Entity::tick);
        // Minecraft keeps the dead about 20 ticks for their death animation.
        entities.removeIf(e -> !e.isAlive());
        gameTime++;
        EventBus.FORGE.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
