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
        hat = head.getChild("hat");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Parts get no boxes here, so the body emits no vertices; Minecraft's parts have cubes.
        for (String part : List.of("right_arm", "left_arm")) {
            mesh.getRoot().addOrReplaceChild(part, CubeListBuilder.create(), PartPose.ZERO);
        }
        mesh.getRoot().addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO)
                .addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 32);
    }

    public void setupAnim(S state) {
        List.of(head, hat, rightArm, leftArm).forEach(ModelPart::resetPose);
        head.xRot = (float) Math.toRadians(state.xRot);
    }
    public ModelPart getHead() { return head; }
}
