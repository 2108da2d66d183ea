package com.example.endermod.client;

import net.minecraft.client.renderer.entity.state.EndermanRenderState;

/* Extra per-frame data for the scream visuals: whether the enderman is
   sheared, and how strongly it is screaming. */
public class ScreamingEndermanRenderState extends EndermanRenderState {
    public boolean sheared;
    /**
     * Filled every frame by the renderer, and always 0 when not sheared.
     */
    public float scream;
}
