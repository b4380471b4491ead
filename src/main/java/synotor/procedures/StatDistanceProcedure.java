/*
 * Tracks how far each player moves and formats the total as text. At the end of every player tick
 * the handler calls execute, which queues a task through SynoTorMod.queueServerWork with a delay
 * of 20. That task compares the entity position with XPlayer and ZPlayer in the player-variables
 * capability, adds the move to Traveling_EXP when the gate below passes, and stores the new
 * position. The returned string reads Traveling_EXP at once, so it never includes that queued
 * update.
 */
package synotor.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.SynoTorMod;
import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class StatDistanceProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Only the END phase is handled, so one task is queued per player per tick.
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static String execute(LevelAccessor world, Entity entity) {
		return execute(null, world, entity);
	}

	private static String execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// A null entity yields an empty string and queues nothing.
		if (entity == null)
			return "";
		SynoTorMod.queueServerWork(20, () -> {
			// Reads use orElse with a fresh PlayerVariables, so without the capability the task
			// compares against default values and the ifPresent writes change nothing.
			if (!(entity.m_20185_() == (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).XPlayer) || !(entity.m_20189_() == (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).ZPlayer)) {
				// Counts only steps taken while on the ground or sprinting, and never while fall
				// flying or in water, nor a jump of 10 blocks or more in one tick, which only a
				// respawn, pearl, portal or teleport makes; the stored position still updates either way.
				if (((entity.m_20096_() || entity.m_20142_())
						&& ((entity instanceof LivingEntity _livEnt && _livEnt.m_21255_()) == false && entity.m_6069_() == false))
						&& Math.abs(entity.m_20185_() - (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).XPlayer)
								+ Math.abs(entity.m_20189_() - (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).ZPlayer) < 10) {
					{
						// Distance is the sum of the absolute changes in both coordinates, not the
						// straight line: moving from a stored (0, 0) to (3, 4) adds 7, so
						// Traveling_EXP 100 becomes 107.
						double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP
								+ Math.abs(entity.m_20185_() - (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).XPlayer)
								+ Math.abs(entity.m_20189_() - (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).ZPlayer);
						entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Traveling_EXP = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				{
					// Runs whether or not the gate passed, so a rejected jump is not counted on
					// the next pass.
					double _setval = entity.m_20185_();
					entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.XPlayer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = entity.m_20189_();
					entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ZPlayer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		});
		// Values from 1000 show in thousands, from 1000000 in millions and from 1000000000 in
		// billions; smaller values, negatives included, take the plain branch.
		if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP >= 1000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP < 1000000) {
			// The pattern keeps at most two decimals plus a literal K: 1234.5 / 1000 = 1.2345
			// shows as "Travelling: 1.23K".
			return ("Travelling: " + new DecimalFormat("##.##K").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP / 1000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP >= 1000000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP < 1000000000) {
			return ("Travelling: " + new DecimalFormat("##.##M").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP / 1000000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP >= 1000000000) {
			return ("Travelling: " + new DecimalFormat("##.##B").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP / 1000000000));
		} else {
			// Rounded half-even to a whole number, so 999.6 shows as "Travelling: 1000".
			return ("Travelling: " + new DecimalFormat("##").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Traveling_EXP));
		}
	}
}
