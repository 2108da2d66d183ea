// Minecraft stand-in: every part here rests at its parent's origin.
package net.minecraft.client.model.geom;

public record PartPose() {
    public static final PartPose ZERO = new PartPose();
}
