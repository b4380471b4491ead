/*
 * Formats a player's Slaying experience as a "Slaying: " label, shortened with a K, M or B suffix
 * depending on magnitude. Callers get the text from the public execute. The tick handler runs the
 * same formatting at the end of each player tick but throws the string away. Each read goes
 * through the player-variables capability, and a fresh default PlayerVariables is used when the
 * entity lacks it.
 */
package synotor.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class StatSlayingShowProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both START and END phases, so filtering to END runs the formatting
		// once per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static String execute(Entity entity) {
		return execute(null, entity);
	}

	private static String execute(@Nullable Event event, Entity entity) {
		// A null entity yields an empty string rather than a label.
		if (entity == null)
			return "";
		// The thousands band covers 1000 up to but not including 1000000. For example, 2500 is
		// divided by 1000 and printed with a literal K suffix.
		if (((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP >= 1000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP < 1000000)) {
			return ("Slaying: " + new java.text.DecimalFormat("##.##K")
					.format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP / 1000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP >= 1000000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP < 1000000000) {
			return ("Slaying: " + new java.text.DecimalFormat("##.##M")
					.format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP / 1000000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP >= 1000000000) {
			return ("Slaying: " + new java.text.DecimalFormat("##.##B")
					.format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP / 1000000000));
		} else {
			// Anything under 1000, negatives included, is printed without a suffix, and the ##
			// pattern rounds away fractional digits.
			return ("Slaying: "
					+ new java.text.DecimalFormat("##").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP));
		}
	}
}
