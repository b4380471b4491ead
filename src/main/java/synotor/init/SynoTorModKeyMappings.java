/*
 * Registers a client key mapping under key code 345 whose press toggles the stats overlay. It does
 * this both by sending ShowOverlayMessage to the server and by calling its pressAction for the
 * local player at once.
 */
package synotor.init;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.SynoTorMod;
import synotor.network.ShowOverlayMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SynoTorModKeyMappings {
	public static final KeyMapping SHOW_OVERLAY = new KeyMapping("key.simply_stats.show_overlay", 345, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// isDownOld holds the last state, so holding the key fires only once, on the change
			// from up to down.
			if (this.isDownOld != isDown && isDown) {
				SynoTorMod.PACKET_HANDLER.sendToServer(new ShowOverlayMessage(0, 0));
				ShowOverlayMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(SHOW_OVERLAY);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// The mapping is polled only while f_91080_ is null.
			if (Minecraft.m_91087_().f_91080_ == null) {
				SHOW_OVERLAY.m_90859_();
			}
		}
	}
}
