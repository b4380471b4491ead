// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.world.level.block.state;

/** A block, and the lowest pickaxe tier that mines it; a negative tier when no pickaxe is for it. */
public record BlockState(String name, int pickaxeTier) {
	public static final BlockState AIR = new BlockState("air", -1);
}
