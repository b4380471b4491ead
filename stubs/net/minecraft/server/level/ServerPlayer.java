// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
}
