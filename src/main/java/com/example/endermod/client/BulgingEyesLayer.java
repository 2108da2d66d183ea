/*
 * Draws two stretched, swaying copies of one small cube on the head of a sheared enderman, sized
 * and deepened by the scream strength read from ScreamingEndermanRenderState. createLayer supplies
 * the mesh that ClientEvents registers under LAYER. The constructor bakes that mesh, so the
 * definition must be registered before the renderer builds this layer. Each frame, render moves
 * into head space and reuses the single baked part for both eyes, giving each its own pushed pose.
 */
package com.example.endermod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/* Draws a pair of wobbling, bulging eyes on sheared endermen. Their size,
   depth and wobble grow with the scream strength. */
public class BulgingEyesLayer extends RenderLayer<EndermanRenderState, EndermanModel<EndermanRenderState>> {
    /**
     * The same key is used to register the mesh in ClientEvents and to bake it in the constructor,
     * so the two stay matched.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("endermod", "bulging_eye"), "main");
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("endermod", "textures/entity/bulging_eye.png");

    /**
     * One part serves both eyes; only the pose stack differs between the two draws.
     */
    private final ModelPart eye;

    public BulgingEyesLayer(RenderLayerParent<EndermanRenderState, EndermanModel<EndermanRenderState>> parent,
                            EntityModelSet modelSet) {
        super(parent);
        // The child name must match the "eye" name given in createLayer, or no part is found.
        eye = modelSet.bakeLayer(LAYER).getChild("eye");
    }

    /* A single 4x4x4 cube on a 16x16 texture, extending forward from its origin. */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The box spans z from -4 to 0, so scaling z in render lengthens the eye away from its
        // origin without moving its base.
        mesh.getRoot().addOrReplaceChild("eye", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 4.0F), PartPose.ZERO);
        // The cube's unwrapped faces take 2*(4+4)=16 by 4+4=8 texels, which fits the 16x16 texture
        // size.
        return LayerDefinition.create(mesh, 16, 16);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       EndermanRenderState state, float yRot, float xRot) {
        // This returns before any pushPose, so the stack stays balanced for vanilla states and
        // unsheared endermen.
        if (!(state instanceof ScreamingEndermanRenderState s) || !s.sheared) return;

        float scream = s.scream;
        float age = state.ageInTicks;
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        // A white-flash value of 0 keeps only the hurt tint carried by the state.
        int overlay = LivingEntityRenderer.getOverlayCoords(state, 0.0F);

        /* Move into the head's space so the eyes follow its position and
           rotation, then draw one eye on each side (side = -1 and 1). */
        poseStack.pushPose();
        // The head's current pose, including any lift, tilt and shake set by the model, carries
        // over to both eyes.
        getParentModel().getHead().translateAndRotate(poseStack);
        for (int side = -1; side <= 1; side += 2) {
            // Example: at scream 0 the factor swings 0.97 to 1.03; at scream 1 it swings 0.89 to
            // 1.11. Adding side gives each eye a different phase.
            float bulge = 1.0F + Mth.sin(age * 2.5F + side) * (0.03F + 0.08F * scream);
            // Before the bulge, the width is 0.75 at scream 0 and 1.15 at scream 1, so the 4-unit
            // cube is 3 to 4.6 units wide.
            float size = (0.75F + 0.4F * scream) * bulge;
            // Two sines times 0.12 keep this within ±0.24 rad, and it does not depend on scream.
            float wobbleY = (Mth.sin(age * 1.7F + side * 1.3F) + Mth.sin(age * 4.1F + side)) * 0.12F;
            // Within ±0.2 rad, also independent of scream.
            float wobbleX = (Mth.sin(age * 2.3F - side) + Mth.sin(age * 3.7F + side * 2.0F)) * 0.1F;

            poseStack.pushPose();
            // Offsets are in blocks: ±2.5/16 sideways, -3.5/16 vertically, and -4/16 in z.
            poseStack.translate(side * 2.5F / 16.0F, -0.21875F, -0.25F);
            // The rotations come after the translate, so each eye pivots about its own base point.
            poseStack.mulPose(Axis.YP.rotation(wobbleY));
            poseStack.mulPose(Axis.XP.rotation(wobbleX));
            // Depth grows from 0.45 (1.8 units) at scream 0 to 1.2 (4.8 units) at scream 1.
            poseStack.scale(size, size, 0.45F + 0.75F * scream);
            eye.render(poseStack, consumer, packedLight, overlay);
            poseStack.popPose();
        }
        poseStack.popPose();
    }
}
