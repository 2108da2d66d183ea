// Minecraft stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 256 bytes, unlike Netty's growing buffer.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public void writeInt(int value) { bytes.putInt(value); }
    public int readInt() { return bytes.getInt((readerIndex += Integer.BYTES) - Integer.BYTES); }
}
