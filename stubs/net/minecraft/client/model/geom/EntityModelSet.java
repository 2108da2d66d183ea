// Minecraft stand-in.
package net.minecraft.client.model.geom;

import java.util.*;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public record EntityModelSet(Map<ModelLayerLocation, LayerDefinition> layers) {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        // A missing layer throws NoSuchElementException; Minecraft throws
        // IllegalArgumentException.
        return Optional.ofNullable(layers.get(location)).orElseThrow().bakeRoot();
    }
}
