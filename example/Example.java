/*
 * Runs a scripted single-player session through the host from stubs: it loads the mod, places four
 * blocks, walks, swims, breaks every block, scores three kills, then presses the overlay key twice
 * and prints the drawn text after each press.
 */
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.state.BlockState;

/** Plays the host's part: loads the mod, plays a short session and prints what the overlay draws. */
public class Example {
	public static void main(String[] args) throws Exception {
		Minecraft game = Minecraft.m_91087_();
		game.loadMod("synotor");
		game.level.blocks.put(new BlockPos(1, 0, 1), new BlockState("stone", 0));
		game.level.blocks.put(new BlockPos(2, 0, 1), new BlockState("diamond_ore", 2));
		game.level.blocks.put(new BlockPos(3, 0, 1), new BlockState("obsidian", 3));
		game.level.blocks.put(new BlockPos(4, 0, 1), new BlockState("dirt", -1));
		game.joinGame();

		// After these nineteen ticks, each move and tick in the loop below is a step of 3 + 4 = 7
		// from the last position, as in the tests' travelling checks.
		game.tick(19);
		for (int step = 1; step <= 10; step++) {
			game.move(3 * step, 4 * step, false, false);
			game.tick();
		}
		game.tick(20);
		game.move(100, 40, true, false);
		game.tick(30);
		// The keys are copied to an array first because breakBlock removes each block from this
		// same map.
		for (BlockPos pos : game.level.blocks.keySet().toArray(new BlockPos[0]))
			game.breakBlock(pos);
		game.kill(new Monster() {
		}, game.serverPlayer);
		game.kill(new Animal() {
		}, game.serverPlayer);
		game.kill(new Animal() {
		}, null);
		game.tick();

		game.pressKey(345);
		game.tick(2);
		print("After the first press:", game);
		game.pressKey(345);
		game.tick(2);
		print("After the second press:", game);
	}

	private static void print(String heading, Minecraft game) {
		System.out.println(heading);
		for (GuiGraphics.Text text : game.render())
			System.out.println(text.x() + "," + text.y() + " " + text.text());
	}
}
