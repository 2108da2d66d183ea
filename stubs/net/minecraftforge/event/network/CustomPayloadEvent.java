// Forge stand-in.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    public static class Context {
        /**
         * Does nothing in this stub, unlike Forge, which records the flag.
         */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
