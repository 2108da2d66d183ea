/*
 * Keeps on the client the endermen the server reported as sheared and the tick of each one's
 * latest scream, and turns that into a scream strength from 0 to 1. markSheared must come first,
 * because addScream only updates an enderman already in the map.
 */
package com.example.endermod.client;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.monster.EnderMan;

/* The sheared endermen that ShearedPacket names, and when each last screamed. */
public final class ScreamState {
    // A scream fades over 30 ticks: a pulse at full health (screams 20 to 35 ticks apart), held up
    // near death (5 to 10 apart).
    private static final float SCREAM_FALL_OFF_TICKS = 30.0F;
    // Weak keys let unloaded endermen drop out, as in BLEED_TIMER.
    private static final Map<EnderMan, Float> LAST_SCREAM = new WeakHashMap<>();

    private ScreamState() {
    }

    public static void markSheared(EnderMan enderman) {
        // putIfAbsent keeps an earlier scream time when a second packet names the same enderman;
        // negative infinity makes update give 0 until the first scream.
        LAST_SCREAM.putIfAbsent(enderman, Float.NEGATIVE_INFINITY);
    }

    public static boolean isSheared(EnderMan enderman) {
        return LAST_SCREAM.containsKey(enderman);
    }

    public static void addScream(EnderMan enderman, SoundInstance sound) {
        LAST_SCREAM.replace(enderman, (float) enderman.tickCount);
    }

    public static float update(EnderMan enderman, float ageInTicks) {
        // A missing or silent enderman gives infinity here and so 0; a scream at tick 100 read at
        // 110 gives 1 - 10/30, about 0.67, and read at 130 or later it gives 0.
        float sinceScream = ageInTicks - LAST_SCREAM.getOrDefault(enderman, Float.NEGATIVE_INFINITY);
        return Math.max(0.0F, Math.min(1.0F, 1.0F - sinceScream / SCREAM_FALL_OFF_TICKS));
    }
}
