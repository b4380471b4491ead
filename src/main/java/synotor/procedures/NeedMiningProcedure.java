/*
 * Produces the needed-mining-experience text. On each call it levels up mining once if Mining_EXP
 * has reached Mining_EXP_NEED. It runs for the breaking player on every block break and from the
 * overlay on every frame, and its result is the need formatted with a K, M or B suffix.
 */
package synotor.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class NeedMiningProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		execute(event, event.getPlayer());
	}

	public static String execute(Entity entity) {
		return execute(null, entity);
	}

	private static String execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return "";
		// Only one level is gained per call even if experience passes several thresholds, and
		// Mining_EXP is not reduced here. Later calls keep levelling while the condition still
		// holds.
		if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP >= entity
				.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED) {
			{
				final double _setval = entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_LVL + 1.0;
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_LVL = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Uses the level just written above: at level 2 the need becomes 50 × 2^1.4 ≈
				// 131.95.
				final double _setval = 50.0 * Math.pow((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_LVL), 1.4);
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP_NEED = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Formats the value after any level-up in this same call, unlike the delayed travel check.
		// For example, 131.95 / 1000 = 0.13195 gives ".13K", since "##.##" sets no minimum integer
		// digit.
		if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED >= 1000000 && entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED < 1000000000)
			return new DecimalFormat("##.##M").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED / 1000000);
		else if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED > 1000000000)
			return new DecimalFormat("##.##B").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED / 1000000000);
		return new DecimalFormat("##.##K").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Mining_EXP_NEED / 1000);
	}
}
