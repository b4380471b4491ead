/*
 * Awards slaying experience when a player kills a creature and raises the slaying level once
 * enough has built up. The death handler passes the dying entity and the source's m_7639_() result
 * to execute. Execute adds to Slaying_EXP in the killer's player-variables capability according to
 * creature type. It then checks Slaying_EXP against Slaying_EXP_NEED to raise Slaying_LVL and
 * compute the next threshold.
 */
package synotor.procedures;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.network.SynoTorModVariables;

@Mod.EventBusSubscriber
public class StatSlayingProcedure {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event != null && event.getEntity() != null) {
            // When m_7639_() returns null, execute returns without awarding anything.
            execute(event, event.getEntity(), event.getSource().m_7639_());
        }
    }

    /**
     * Public entry with no event; the event argument is never read, so it behaves like the handler
     * path.
     */
    public static void execute(Entity entity, Entity sourceentity) {
        execute(null, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;
        // Only player sources earn experience; kills by other entities change nothing.
        if (sourceentity instanceof Player || sourceentity instanceof ServerPlayer) {
            // Monster and FlyingMob are tested before the animal group, so an entity matching both
            // groups gets 50. Any other type adds nothing but still reaches the level check.
            if ((entity instanceof Monster) || (entity instanceof FlyingMob)) {
                {
                    double _setval = (sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP + 50;
                    sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Slaying_EXP = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
            } else if ((entity instanceof Animal) || (entity instanceof WaterAnimal) || (entity instanceof Slime)) {
                {
                    double _setval = (sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP + 10;
                    sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Slaying_EXP = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
            }
            // A single if, so one kill raises the level by at most one even if the surplus covers
            // several thresholds. Slaying_EXP is not reduced, so the total keeps growing across
            // levels.
            if ((sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP >= (sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_EXP_NEED) {
                {
                    double _setval = (sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_LVL + 1;
                    sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Slaying_LVL = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
                {
                    // Reads Slaying_LVL after the write above, so the threshold uses the new
                    // level: going from 1 to 2 gives 500 times 2^1.2, about 1148.7.
                    double _setval = 500 * Math.pow((sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SynoTorModVariables.PlayerVariables())).Slaying_LVL, 1.2d);
                    sourceentity.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Slaying_EXP_NEED = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
            }
        }
    }
}
