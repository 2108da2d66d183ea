// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    protected final List<Entity> entities;
    private final Map<BlockPos, BlockState> blocks;
    private final boolean clientSide;
    protected long gameTime;
    public final List<SoundInstance> sounds = new ArrayList<>();

    protected Level(List<Entity> entities, Map<BlockPos, BlockState> blocks, boolean clientSide) {
        this.entities = entities;
        this.blocks = blocks;
        this.clientSide = clientSide;
    }

    public Level(Level server) {
        this(server.entities, server.blocks, true);
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    public boolean addFreshEntity(Entity entity) {
        return !EventBus.FORGE.post(new EntityJoinLevelEvent(entity, this)) && entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /**
     * The except player, source and pitch are ignored here, so every sound is recorded and reaches
     * the shared client, unlike the game, which skips the excepted player.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source,
                          float volume, float pitch) {
        SoundInstance played = new SoundInstance(sound.location(), x, y, z, volume);
        sounds.add(played);
        Level client = Minecraft.getInstance().level;
        if (client != null && client.entities == entities) EventBus.FORGE.post(new PlaySoundEvent(played));
    }
}
