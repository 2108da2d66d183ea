// Forge stand-in.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public record PacketDistributor<T>(Function<T, List<ServerPlayer>> players) {
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity ->
            ((ServerLevel) entity.level()).players().stream().filter(p -> p.isSeeing(entity)).toList());
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    public List<ServerPlayer> with(T input) { return players.apply(input); }
}
