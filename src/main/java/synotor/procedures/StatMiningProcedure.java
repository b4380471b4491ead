/*
 * Awards mining experience when a block breaks and formats the total as text. The break handler
 * passes the block coordinates and the player to execute. Execute reads the block state at that
 * position and tests it against five items in order. The amount for the first item that accepts it
 * goes into Mining_EXP in the player-variables capability. The display string is then built from
 * the updated Mining_EXP, though the handler discards it.
 */
package synotor.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class StatMiningProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		// Coordinates are widened to double here and turned back into a BlockPos inside execute.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getPlayer());
	}

	public static String execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		return execute(null, world, x, y, z, entity);
	}

	private static String execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity gets an empty string and no experience.
		if (entity == null)
			return "";
		// Experience depends on the lowest pickaxe tier that can harvest the block
		if (Items.f_42422_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z))) || Items.f_42432_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z)))) {
			{
				// The chain is else-if, so a block accepted by several items gets only the first
				// amount: 2.5 here, then 15, 30, 50 and 100 further down. A block that none accept
				// adds nothing but still produces the string.
				double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP + 2.5;
				// Without the capability this write is skipped, so the reads through orElse use
				// default values and nothing is stored.
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (Items.f_42427_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z)))) {
			{
				double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP + 15;
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (Items.f_42385_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z)))) {
			{
				double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP + 30;
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (Items.f_42390_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z)))) {
			{
				double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP + 50;
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (Items.f_42395_.m_8096_(world.m_8055_(BlockPos.m_274561_(x, y, z)))) {
			{
				// Largest award, reached only when none of the four earlier items accepted the
				// block.
				double _setval = (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP + 100;
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mining_EXP = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Values from 1000 show in thousands, from 1000000 in millions and from 1000000000 in
		// billions. A player at 997.5 who breaks a block worth 2.5 reaches exactly 1000 and sees
		// "Mining: 1K".
		if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP >= 1000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP < 1000000) {
			return ("Mining: " + new DecimalFormat("##.##K").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP / 1000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP >= 1000000
				&& (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP < 1000000000) {
			// At most two decimals with a literal M: 2500000 / 1000000 = 2.5 shows as "Mining:
			// 2.5M".
			return ("Mining: " + new DecimalFormat("##.##M").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP / 1000000));
		} else if ((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP >= 1000000000) {
			return ("Mining: " + new DecimalFormat("##.##B").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP / 1000000000));
		} else {
			// Values below 1000, negatives included, are rounded half-even to a whole number, so
			// 12.5 shows as "Mining: 12".
			return ("Mining: " + new DecimalFormat("##").format((entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Mining_EXP));
		}
	}
}
