// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;

		public Context(ServerPlayer sender) {
			this.sender = sender;
		}

		/** The player who sent a message to the server; null on the client. */
		public ServerPlayer getSender() {
			return sender;
		}

		/** The host delivers messages on its game thread, so the work runs at once. */
		public void enqueueWork(Runnable work) {
			work.run();
		}

		/**
		 * Does nothing here; Forge keeps the flag.
		 */
		public void setPacketHandled(boolean packetHandled) {
		}
	}
}
