/*
 * Entry point of the mod. It registers itself on the Forge event bus, owns the one network channel
 * every message of the mod uses, and runs delayed server work. addNetworkMessage hands out message
 * ids from a counter, and queueServerWork stores an action with a tick count that the server tick
 * handler counts down.
 */
package synotor;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(SynoTorMod.MODID)
public class SynoTorMod {
	public static final String MODID = "simply_stats";
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids follow registration order, so client and server must register the same messages in the
	 * same order.
	 */
	private static int messageID = 0;
	/** Each entry is an action and the server ticks it still waits. */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public SynoTorMod() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * tick must be at least 1. The count drops by one at the end of each server tick and the
	 * action runs when it reaches 0, so 20 runs it twenty ticks later, while 0 or less never
	 * reaches 0.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			workQueue.forEach(work -> work.setValue(work.getValue() - 1));
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = workQueue.stream().filter(work -> work.getValue() == 0).toList();
			workQueue.removeAll(actions);
			actions.forEach(work -> work.getKey().run());
		}
	}
}
