// Minecraft stand-in.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;

public class EndermanModel<S extends EndermanRenderState> {
    public final ModelPart head, hat, rightArm, leftArm;

    public EndermanModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        for (String part : List.of("head", "hat", "right_arm", "left_arm")) {
            mesh.getRoot().addOrReplaceChild(part, CubeListBuilder.create(), PartPose.ZERO);
        }
        return LayerDefinition.create(mesh, 64, 32);
    }

    public void setupAnim(S state) { List.of(head, hat, rightArm, leftArm).forEach(ModelPart::resetPose); }
    public ModelPart getHead() { return head; }
}
