// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

/** A pickaxe of the given tier. */
public class Item {
	private final int tier;

	public Item(int tier) {
		this.tier = tier;
	}

	public boolean m_8096_(BlockState state) {
		return state.pickaxeTier() >= 0 && tier >= state.pickaxeTier();
	}
}
