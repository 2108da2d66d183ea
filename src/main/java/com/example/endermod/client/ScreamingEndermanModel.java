package com.example.endermod.client;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.util.Mth;

/* Enderman model that, for sheared endermen, raises and flails the arms and
   lifts, tilts and shakes the head in proportion to the scream strength.
   All changes are applied after super.setupAnim(). */
public class ScreamingEndermanModel extends EndermanModel<EndermanRenderState> {
    public ScreamingEndermanModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(EndermanRenderState state) {
        // The vanilla pose is computed first and then overridden, so unsheared endermen keep it
        // unchanged.
        super.setupAnim(state);
        if (!(state instanceof ScreamingEndermanRenderState s) || !s.sheared) {
            return;
        }
        float scream = s.scream;
        float age = state.ageInTicks;
        /* Arms point straight up and swing in opposite directions; speed and
           range of the swing and spread grow with the scream. */
        float flail = Mth.sin(age * (0.9F + 0.6F * scream)) * (0.25F + 0.2F * scream);
        float lift = 0.25F + 0.1F * scream + Mth.cos(age * (0.7F + 0.5F * scream)) * 0.1F;
        // A half turn points the arms upward. Flail has opposite signs so the arms swing against
        // each other.
        rightArm.xRot = Mth.PI + flail;
        leftArm.xRot = Mth.PI - flail;
        rightArm.zRot = -lift;
        leftArm.zRot = lift;
        // At scream 1, the head is offset 5 units and tilted 0.25 rad from its vanilla pose.
        head.y -= 5.0F * scream;
        head.xRot -= 0.25F * scream;
        float headShake = Mth.sin(age * 2.2F) * 0.2F * scream;
        // The hat, the head's child, turns with it.
        head.yRot += headShake;
    }
}
