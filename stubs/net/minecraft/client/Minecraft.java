// Minecraft stand-in.
package net.minecraft.client;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent.*;
import net.minecraftforge.eventbus.api.EventBus;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_BRIGHT = 0xF000F0;

    public Level level;
    private EndermanRenderer endermanRenderer;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Ignores its argument and always gives the one enderman renderer; Minecraft picks renderers
     * by entity type.
     */
    public EndermanRenderer getRenderer(EnderMan enderman) { return endermanRenderer; }

    public void start(Level server) {
        level = new Level(server);
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        layers.put(ModelLayers.ENDERMAN, EndermanModel.createBodyLayer());
        EventBus.MOD.post(new RegisterLayerDefinitions(layers));
        RegisterRenderers renderers = new RegisterRenderers(new HashMap<>());
        renderers.registerEntityRenderer(EntityType.ENDERMAN, EndermanRenderer::new);
        EventBus.MOD.post(renderers);
        endermanRenderer = renderers.providers().get(EntityType.ENDERMAN)
                .create(new EntityRendererProvider.Context(new EntityModelSet(layers)));
    }

    public void render(EnderMan enderman, float partialTick, MultiBufferSource buffer) {
        endermanRenderer.render(enderman, partialTick, new PoseStack(), buffer, FULL_BRIGHT);
    }
}
