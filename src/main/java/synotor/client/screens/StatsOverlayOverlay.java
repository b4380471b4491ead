/*
 * Draws the local player's stat overlay before each GUI render on the client. It reads the current
 * player, and when StatsOverlayDisplayOverlayIngameProcedure returns true it fetches six strings
 * from the stat and need procedures and places them in a two-column grid. The need procedures are
 * not pure getters. NeedMiningProcedure may raise the mining level on each call, and
 * NeedDistanceProcedure queues a delayed level check on each call, so every rendered frame can
 * change player variables.
 */
package synotor.client.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import synotor.procedures.NeedDistanceProcedure;
import synotor.procedures.NeedMiningProcedure;
import synotor.procedures.NeedSlayingProcedure;
import synotor.procedures.StatDistanceProcedure;
import synotor.procedures.StatMiningProcedure;
import synotor.procedures.StatSlayingShowProcedure;
import synotor.procedures.StatsOverlayDisplayOverlayIngameProcedure;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class StatsOverlayOverlay {
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {

        // With no player these defaults stay null and zero, and they are still passed to the
        // procedures below.
        Level world = null;
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity != null) {
            world = entity.m_9236_();
            x = entity.m_20185_();
            y = entity.m_20186_();
            z = entity.m_20189_();
        }

        if (StatsOverlayDisplayOverlayIngameProcedure.execute(entity)) {
            // The left column at x 9 holds the current stats and the right column at x 105 holds
            // the amounts needed, with rows at y 9, 25 and 41 for distance, mining and slaying.
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    StatDistanceProcedure.execute(world, entity), 9, 9, -1, false);
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    NeedDistanceProcedure.execute(world, entity), 105, 9, -1, false);
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    StatMiningProcedure.execute(world, x, y, z, entity), 9, 25, -1, false);
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    NeedMiningProcedure.execute(entity), 105, 25, -1, false);
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    NeedSlayingProcedure.execute(entity), 105, 41, -1, false);
            event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                    StatSlayingShowProcedure.execute(entity), 9, 41, -1, false);

        }
    }
}
