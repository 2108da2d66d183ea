/*
 * Carries one entity id from server to client; encode and decode must write and read the same
 * single int.
 */
package com.example.endermod.network;

import com.example.endermod.client.ScreamState;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraftforge.event.network.CustomPayloadEvent;

/* Tells the client which enderman is sheared: the client never sees the server's persistent data. */
public record ShearedPacket(int entityId) {
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
    }

    public static ShearedPacket decode(FriendlyByteBuf buf) {
        return new ShearedPacket(buf.readInt());
    }

    /**
     * Ids the client cannot resolve to an enderman, or a missing client level, are skipped, yet
     * the packet is still marked handled.
     */
    public void handle(CustomPayloadEvent.Context context) {
        if (Minecraft.getInstance().level != null
                && Minecraft.getInstance().level.getEntity(entityId) instanceof EnderMan enderman) {
            ScreamState.markSheared(enderman);
        }
        context.setPacketHandled(true);
    }
}
