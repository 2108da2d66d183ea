// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EndermanRenderState;

public class LivingEntityRenderer {
    private static final int NO_OVERLAY = 10 << 16;

    /**
     * Always gives no overlay; Minecraft tints hurt entities red.
     */
    public static int getOverlayCoords(EndermanRenderState state, float whiteOverlayProgress) { return NO_OVERLAY; }
}
