/*
 * Client-only Forge hooks for the scream visuals. The mod-bus listeners put
 * ScreamingEndermanRenderer in place for every enderman and register the eye mesh that
 * BulgingEyesLayer bakes. The game-bus listener watches played sounds, matches each enderman
 * scream to a nearby sheared enderman, and passes both to ScreamState.
 */
package com.example.endermod.client;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Only holds the nested listener classes, so it is never instantiated.
 */
public final class ClientEvents {
    private ClientEvents() {
    }

    @Mod.EventBusSubscriber(modid = "endermod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(EntityType.ENDERMAN, ScreamingEndermanRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(BulgingEyesLayer.LAYER, BulgingEyesLayer::createLayer);
        }
    }

    /* Watches for enderman scream sounds and attributes each one to the
       nearest sheared enderman within 2 blocks of the sound's position.
       The sound itself is left untouched. */
    @Mod.EventBusSubscriber(modid = "endermod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeBus {
        /**
         * LOWEST priority lets higher-priority listeners handle the event first; the sound may be
         * null if one of them cleared it.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onPlaySound(PlaySoundEvent event) {
            SoundInstance sound = event.getSound();
            if (sound == null
                    || !SoundEvents.ENDERMAN_SCREAM.location().equals(sound.getLocation())
                    || Minecraft.getInstance().level == null) {
                return;
            }
            Vec3 pos = new Vec3(sound.getX(), sound.getY(), sound.getZ());
            // The inflated box is a cube reaching 2 blocks along each axis, so an enderman at a
            // corner offset (2,2,2) is about 3.46 blocks away and still counts. Taking the minimum
            // of the squared distances picks the nearest one. If none match, nothing happens.
            Minecraft.getInstance().level.getEntitiesOfClass(EnderMan.class,
                            new AABB(pos, pos).inflate(2.0), ScreamState::isSheared)
                    .stream()
                    .min(Comparator.comparingDouble(e -> e.distanceToSqr(pos)))
                    .ifPresent(e -> ScreamState.addScream(e, sound));
        }
    }
}
