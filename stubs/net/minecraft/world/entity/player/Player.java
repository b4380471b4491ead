// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
}
