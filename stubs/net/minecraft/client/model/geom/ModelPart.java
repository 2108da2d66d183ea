// Minecraft stand-in.
package net.minecraft.client.model.geom;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import org.joml.*;

public class ModelPart {
    private static final float PIXEL = 16.0F;

    public float x, y, z, xRot, yRot, zRot;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) { return Optional.ofNullable(children.get(name)).orElseThrow(); }

    public void resetPose() { x = y = z = xRot = yRot = zRot = 0; }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / PIXEL, y / PIXEL, z / PIXEL);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (float[] c : cubes) {
            // Emits each cube's 8 corners (bit 0 picks x, bit 1 y, bit 2 z) and ignores light and
            // overlay; Minecraft emits lit, textured faces.
            for (int i = 0; i < 8; i++) {
                Vector3f corner = poseStack.last().transformPosition(new Vector3f(c[0] + (i & 1) * c[3],
                        c[1] + (i >> 1 & 1) * c[4], c[2] + (i >> 2) * c[5]).div(PIXEL));
                consumer.addVertex(corner.x, corner.y, corner.z);
            }
        }
        children.values().forEach(child -> child.render(poseStack, consumer, light, overlay));
        poseStack.popPose();
    }
}
