// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

public abstract class Slime extends Mob {
}
