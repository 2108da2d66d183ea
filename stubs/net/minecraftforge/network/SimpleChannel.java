// Forge stand-in.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent.Context;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    // All players share the stand-in's one client, which decodes and handles the message once.
    @SuppressWarnings("unchecked")
    public void send(Object message, List<ServerPlayer> players) {
        MessageBuilder<Object> handler = (MessageBuilder<Object>) messages.get(message.getClass());
        if (players.isEmpty()) return;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        handler.encoder.accept(message, buffer);
        handler.consumer.accept(handler.decoder.apply(buffer), new Context());
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Context> consumer;

        private MessageBuilder(Class<M> type) { this.type = type; }
        public void add() { messages.put(type, this); }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Runs the handler at once on the sending thread, where Forge queues it onto the main
         * thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Context> consumer) {
            this.consumer = consumer;
            return this;
        }
    }
}
