/*
 * Returns the player's UI_SHOW flag from the player-variables capability, or false for a null
 * entity.
 */
package synotor.procedures;

import net.minecraft.world.entity.Entity;

import synotor.network.SynoTorModVariables;

public class StatsOverlayDisplayOverlayIngameProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).UI_SHOW;
	}
}
