/*
 * Produces the needed-travel-experience text and advances the travel level. Each call comes from
 * the end of every player tick and from the overlay on each frame. A call queues a delayed task
 * that checks Traveling_EXP against Traveling_EXP_NEED, then immediately formats the current need
 * with a K, M or B suffix. The returned string therefore shows the need as it was before any
 * queued level-up runs.
 */
package synotor.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.SynoTorMod;
import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class NeedDistanceProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static String execute(LevelAccessor world, Entity entity) {
		return execute(null, world, entity);
	}

	private static String execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		{
			// The check runs later, after a delay of 40, so it reads the variables at that time.
			// It raises the level by at most one per task and leaves Traveling_EXP unchanged.
			SynoTorMod.queueServerWork(40, () -> {
				if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP >= entity
						.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED) {
					{
						final double _setval = entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_LVL + 1.0;
						entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Traveling_LVL = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// Reads the level again after the increment above, so the new need uses
						// the new level: at level 4 it is 500 × 4^1.5 = 4000.
						final double _setval = (500.0) * Math.pow((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_LVL), 1.5);
						entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Traveling_EXP_NEED = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			});
		}
		// Variables are read with orElse on a fresh PlayerVariables, so a missing capability
		// yields that default instance's values. For example, a need of 2,500,000 gives 2.5, shown
		// as "2.5M", and 4000 gives "4K". "##.##" rounds to two decimals, so 1234 gives "1.23K".
		if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED >= 1000000 && entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED < 1000000000)
			return new DecimalFormat("##.##M").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED / 1000000);
		else if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED > 1000000000)
			return new DecimalFormat("##.##B").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED / 1000000000);
		return new DecimalFormat("##.##K").format(entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).Traveling_EXP_NEED / 1000);
	}
}
