// Minecraft stand-in.
package net.minecraft.world.level.material;

public enum FluidState {
    EMPTY, WATER;

    public boolean isEmpty() { return this == EMPTY; }
}
