/*
 * Swaps the vanilla enderman model for the screaming one, attaches the eye layer and, each frame,
 * fills the extra sheared and scream fields that the model and layer read.
 */
package com.example.endermod.client;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.world.entity.monster.EnderMan;

public class ScreamingEndermanRenderer extends EndermanRenderer {
    public ScreamingEndermanRenderer(EntityRendererProvider.Context context) {
        super(context);
        /* Replace the vanilla model with the screaming variant, baked from the vanilla enderman layer. */
        this.model = new ScreamingEndermanModel(context.bakeLayer(ModelLayers.ENDERMAN));
        // Passing this as the parent lets the layer reach the replaced model's head.
        this.addLayer(new BulgingEyesLayer(this, context.getModelSet()));
    }

    @Override
    public EndermanRenderState createRenderState() {
        // Returning the subclass here is what lets the instanceof checks in the model and layer
        // succeed.
        return new ScreamingEndermanRenderState();
    }

    @Override
    public void extractRenderState(EnderMan entity, EndermanRenderState state, float partialTick) {
        // The super call runs first so that ageInTicks is set before ScreamState.update uses it.
        super.extractRenderState(entity, state, partialTick);
        if (state instanceof ScreamingEndermanRenderState s) {
            s.sheared = ScreamState.isSheared(entity);
            // ScreamState.update is called only for sheared endermen; all others get a scream of
            // 0.
            s.scream = s.sheared ? ScreamState.update(entity, state.ageInTicks) : 0.0F;
        }
    }
}
