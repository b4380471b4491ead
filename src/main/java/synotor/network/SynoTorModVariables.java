/*
 * Keeps travelling, mining and slaying progress for each player as a Forge capability and copies
 * the server's record to that player's client. The type is registered at capability registration,
 * and a provider holding one record is attached to every Player. syncPlayerVariables sends the
 * whole record in a message whose encoder and decoder share one fixed field order, and the client
 * handler copies each field into its own player's record.
 */
package synotor.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import synotor.SynoTorMod;

/**
 * The stats each player carries. The server computes them and sends every change to the player's
 * client, whose overlay shows them.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SynoTorModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		SynoTorMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Without this the capability handle stays unregistered; the tests check isRegistered after
	 * loading.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// ServerPlayer is a Player, so players on both sides get a record, while other
			// entities get none and their lookups come back empty.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation(SynoTorMod.MODID, "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each provider holds one record, and the LazyOptional returns that same object every
		 * time, so changes made through getCapability stay on the player.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The cast holds because a matching handle means T is PlayerVariables; any other
			// capability is left to other providers.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		// Each requirement starts at what its level-up formula gives for level 1.
		public double Traveling_EXP = 0;
		/**
		 * In the tests, level 2 needs 500 × 2^1.5 ≈ 1414.2 here, 50 × 2^1.4 ≈ 131.9 for mining and
		 * 500 × 2^1.2 ≈ 1148.7 for slaying.
		 */
		public double Traveling_EXP_NEED = 500;
		public double Traveling_LVL = 1;
		public double Mining_EXP = 0;
		public double Mining_EXP_NEED = 50;
		public double Mining_LVL = 1;
		public double Slaying_EXP = 0;
		public double Slaying_EXP_NEED = 500;
		public double Slaying_LVL = 1;
		/**
		 * The last recorded position; the tests show it follows the player through water, flight
		 * and a 1000-block jump even when no experience is given.
		 */
		public double XPlayer = 0;
		public double ZPlayer = 0;
		public boolean UI_SHOW = false;

		/**
		 * Sends only from the server: on a client-side Player the instanceof fails and nothing is
		 * sent. The message goes to that one player.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				SynoTorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		/**
		 * Must read in the order buffer writes: the nine stat doubles, then XPlayer, ZPlayer and
		 * UI_SHOW.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			data.Traveling_EXP = buffer.readDouble();
			data.Traveling_EXP_NEED = buffer.readDouble();
			data.Traveling_LVL = buffer.readDouble();
			data.Mining_EXP = buffer.readDouble();
			data.Mining_EXP_NEED = buffer.readDouble();
			data.Mining_LVL = buffer.readDouble();
			data.Slaying_EXP = buffer.readDouble();
			data.Slaying_EXP_NEED = buffer.readDouble();
			data.Slaying_LVL = buffer.readDouble();
			data.XPlayer = buffer.readDouble();
			data.ZPlayer = buffer.readDouble();
			data.UI_SHOW = buffer.readBoolean();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			PlayerVariables data = message.data;
			// This array fixes the wire order. A new field must be added here, in the decoding
			// constructor and in the handler; the reflection test fails if one is missed.
			for (double value : new double[] { data.Traveling_EXP, data.Traveling_EXP_NEED, data.Traveling_LVL, data.Mining_EXP, data.Mining_EXP_NEED, data.Mining_LVL, data.Slaying_EXP, data.Slaying_EXP_NEED, data.Slaying_LVL,
					data.XPlayer, data.ZPlayer })
				buffer.writeDouble(value);
			buffer.writeBoolean(data.UI_SHOW);
		}

		/** Runs on the client, which copies the server's values into its own player's. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork runs the copy on the client's main thread, and if the client player has
			// no record, ifPresent skips it.
			context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
				variables.Traveling_EXP = message.data.Traveling_EXP;
				variables.Traveling_EXP_NEED = message.data.Traveling_EXP_NEED;
				variables.Traveling_LVL = message.data.Traveling_LVL;
				variables.Mining_EXP = message.data.Mining_EXP;
				variables.Mining_EXP_NEED = message.data.Mining_EXP_NEED;
				variables.Mining_LVL = message.data.Mining_LVL;
				variables.Slaying_EXP = message.data.Slaying_EXP;
				variables.Slaying_EXP_NEED = message.data.Slaying_EXP_NEED;
				variables.Slaying_LVL = message.data.Slaying_LVL;
				variables.XPlayer = message.data.XPlayer;
				variables.ZPlayer = message.data.ZPlayer;
				variables.UI_SHOW = message.data.UI_SHOW;
			}));
			context.setPacketHandled(true);
		}
	}
}
