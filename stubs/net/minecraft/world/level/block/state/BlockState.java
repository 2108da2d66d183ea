// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public enum BlockState {
    AIR, STONE, WATER;

    public List<AABB> getCollisionShape(Level level, BlockPos pos) {
        return this == STONE ? List.of(new AABB(0, 0, 0, 1, 1, 1)) : List.of();
    }

    public FluidState getFluidState() { return this == WATER ? FluidState.WATER : FluidState.EMPTY; }
}
