/*
 * Formats Slaying_EXP_NEED for the overlay with a K, M or B suffix and changes no state. The
 * player tick handler calls it at the end of every tick but discards the string, so only the
 * overlay's call produces displayed text.
 */
package synotor.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class NeedSlayingProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static String execute(Entity entity) {
		return execute(null, entity);
	}

	private static String execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return "";
		// From 1,000,000 up to just below 1,000,000,000 the value is divided by a million, above
		// that by a billion, and everything else by a thousand. For example, 750 becomes 0.75 and
		// shows as ".75K", since "##.##" prints no leading zero.
		if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED >= 1000000 && entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED < 1000000000)
			return new DecimalFormat("##.##M").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED / 1000000);
		else if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED > 1000000000)
			return new DecimalFormat("##.##B").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED / 1000000000);
		return new DecimalFormat("##.##K").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Slaying_EXP_NEED / 1000);
	}
}
