// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.world.item;

/** The pickaxes: wooden, golden, stone, iron, diamond, netherite. */
public class Items {
	public static final Item f_42422_ = new Item(0);
	public static final Item f_42432_ = new Item(0);
	public static final Item f_42427_ = new Item(1);
	public static final Item f_42385_ = new Item(2);
	public static final Item f_42390_ = new Item(3);
	public static final Item f_42395_ = new Item(4);
}
