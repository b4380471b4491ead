/*
 * Carries a key press from client to server as two ints, type then pressedms, and the buffer
 * constructor reads them in the order buffer writes them. The handler defers pressAction to the
 * server thread with the sending player, and only type 0 triggers the overlay toggle.
 */
package synotor.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import synotor.SynoTorMod;
import synotor.procedures.ShowOverlayOnKeyPressedProcedure;

/** Tells the server that the player pressed a key of this mod. */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ShowOverlayMessage {
	private final int type, pressedms;

	public ShowOverlayMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public ShowOverlayMessage(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt());
	}

	public static void buffer(ShowOverlayMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(ShowOverlayMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender is read inside the queued work, so the procedure runs on the main thread with
		// the player who sent the packet.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			ShowOverlayOnKeyPressedProcedure.execute(entity);
		}
	}

	/**
	 * Registered at common setup; its id comes from the shared counter in SynoTorMod.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		SynoTorMod.addNetworkMessage(ShowOverlayMessage.class, ShowOverlayMessage::buffer, ShowOverlayMessage::new, ShowOverlayMessage::handler);
	}
}
