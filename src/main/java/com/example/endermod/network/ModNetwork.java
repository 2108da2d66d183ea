/*
 * Builds the mod's one network channel and registers ShearedPacket on it as a server-to-client
 * message, encoded and decoded by the packet's own methods.
 */
package com.example.endermod.network;

import com.example.endermod.EnderMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

public final class ModNetwork {
    private static final int PROTOCOL_VERSION = 1;

    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath(EnderMod.MODID, "main"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .simpleChannel();

    private ModNetwork() {
    }

    /**
     * Must run once before any ShearedPacket is sent; handling on the main thread keeps
     * ScreamState on the client thread.
     */
    public static void register() {
        CHANNEL.messageBuilder(ShearedPacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ShearedPacket::encode)
                .decoder(ShearedPacket::decode)
                .consumerMainThread(ShearedPacket::handle)
                .add();
    }
}
