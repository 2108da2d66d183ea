// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.world.entity.monster.EnderMan;

public class EndermanRenderer implements RenderLayerParent<EndermanRenderState, EndermanModel<EndermanRenderState>> {
    protected EndermanModel<EndermanRenderState> model;
    private final List<RenderLayer<EndermanRenderState, ?>> layers = new ArrayList<>();

    public EndermanRenderer(EntityRendererProvider.Context context) {
        model = new EndermanModel<>(context.bakeLayer(ModelLayers.ENDERMAN));
    }

    @Override
    public EndermanModel<EndermanRenderState> getModel() { return model; }
    public EndermanRenderState createRenderState() { return new EndermanRenderState(); }
    public void addLayer(RenderLayer<EndermanRenderState, ?> layer) { layers.add(layer); }

    public void extractRenderState(EnderMan entity, EndermanRenderState state, float partialTick) {
        // Copies only age and pitch; Minecraft also copies creepiness and the carried block.
        state.ageInTicks = entity.tickCount + partialTick;
        state.xRot = entity.xRot;
    }

    public void render(EnderMan entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        EndermanRenderState state = createRenderState();
        extractRenderState(entity, state, partialTick);
        model.setupAnim(state);
        // Only the layers draw, each given yaw and pitch 0; Minecraft also draws the body model.
        layers.forEach(layer -> layer.render(poseStack, buffer, light, state, 0, 0));
    }
}
