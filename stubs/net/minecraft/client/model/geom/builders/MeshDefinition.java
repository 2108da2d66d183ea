// Minecraft stand-in.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.*;

public class MeshDefinition {
    private final Map<String, Supplier<ModelPart>> parts = new LinkedHashMap<>();

    public MeshDefinition getRoot() { return this; }

    public void addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        parts.put(name, () -> new ModelPart(cubes.cubes, Map.of()));
    }

    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        parts.forEach((name, part) -> baked.put(name, part.get()));
        return new ModelPart(List.of(), baked);
    }
}
