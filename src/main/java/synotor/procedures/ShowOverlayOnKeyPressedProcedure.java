/*
 * Flips the player's UI_SHOW flag and syncs the change. When the capability is absent, the default
 * instance is read but ifPresent writes nothing, so the flag stays as it is.
 */
package synotor.procedures;

import net.minecraft.world.entity.Entity;

import synotor.network.SynoTorModVariables;

public class ShowOverlayOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables()).UI_SHOW == true) {
			{
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.UI_SHOW = false;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				entity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.UI_SHOW = true;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
