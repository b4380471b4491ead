// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Encodes each message with its index first; the host's connection delivers it on the next tick. */
public class SimpleChannel {
	public record Codec<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
	}

	public final Map<Integer, Codec<?>> byIndex = new HashMap<>();
	private final Map<Class<?>, Codec<?>> byType = new HashMap<>();

	public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
		Codec<MSG> codec = new Codec<>(index, encoder, decoder, messageConsumer);
		byIndex.put(index, codec);
		byType.put(messageType, codec);
	}

	public <MSG> void sendToServer(MSG message) {
		transmit(message, Minecraft.m_91087_().serverPlayer);
	}

	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		// Only the host's own player has a client to receive it.
		if (target.player() == Minecraft.m_91087_().serverPlayer)
			transmit(message, null);
	}

	@SuppressWarnings("unchecked")
	private <MSG> void transmit(MSG message, ServerPlayer sender) {
		Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.writeByte(codec.index());
		codec.encoder().accept(message, buffer);
		Minecraft.m_91087_().connection.add(() -> receive(buffer, sender));
	}

	@SuppressWarnings("unchecked")
	private <MSG> void receive(FriendlyByteBuf buffer, ServerPlayer sender) {
		Codec<MSG> codec = (Codec<MSG>) byIndex.get((int) buffer.readByte());
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		codec.handler().accept(codec.decoder().apply(buffer), () -> context);
	}
}
