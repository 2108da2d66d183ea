// Minecraft stand-in.
package net.minecraft.client.renderer.entity.state;

public class EndermanRenderState {
    public float ageInTicks, xRot;
}
