// Minecraft stand-in.
package net.minecraft.client.model.geom.builders;

import java.util.*;

import net.minecraft.client.model.geom.*;

public class MeshDefinition {
    private final List<float[]> cubes = new ArrayList<>();
    private final Map<String, MeshDefinition> parts = new LinkedHashMap<>();

    public MeshDefinition getRoot() { return this; }

    /**
     * Drops the pose; Minecraft keeps it as the baked part's initial pose.
     */
    public MeshDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        MeshDefinition part = new MeshDefinition();
        part.cubes.addAll(cubes.cubes);
        parts.put(name, part);
        return part;
    }

    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        parts.forEach((name, part) -> baked.put(name, part.bake()));
        return new ModelPart(cubes, baked);
    }
}
