/*
 * Drives the mod through the host from stubs the way the game would, using movement, block breaks,
 * kills, key presses and ticks, then checks the server's and client's records or the overlay text.
 * One host and its level are shared by every test. The mod is loaded once, and each test starts
 * with new players and an emptied connection.
 */
package synotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import synotor.network.SynoTorModVariables;
import synotor.network.SynoTorModVariables.PlayerVariables;

/** Drives the mod through the stand-in host, as the game would. */
class SynoTorModTest {
	private static final Minecraft game = Minecraft.m_91087_();

	/**
	 * Loading registers the two messages and the key; the registration test expects exactly two
	 * messages and one key.
	 */
	@BeforeAll
	static void loadMod() throws Exception {
		game.loadMod("synotor");
	}

	@BeforeEach
	void joinGame() {
		game.joinGame();
	}

	private static PlayerVariables variables(Player player) {
		return player.getCapability(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private static List<String> drawn() {
		return game.render().stream().map(text -> text.x() + "," + text.y() + " " + text.text()).toList();
	}

	@Test
	void loadingAttachesTheDefaultsAndRegistersTheKeyAndBothMessages() {
		assertTrue(SynoTorModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
		for (Player player : List.of(game.f_91074_, game.serverPlayer)) {
			PlayerVariables v = variables(player);
			assertEquals(List.of(0.0, 500.0, 1.0, 0.0, 50.0, 1.0, 0.0, 500.0, 1.0), List.of(v.Traveling_EXP, v.Traveling_EXP_NEED, v.Traveling_LVL, v.Mining_EXP, v.Mining_EXP_NEED, v.Mining_LVL, v.Slaying_EXP, v.Slaying_EXP_NEED, v.Slaying_LVL));
			assertFalse(v.UI_SHOW);
		}
		assertEquals(List.of(345), game.keyMappings.stream().map(mapping -> mapping.key).toList());
		assertEquals(2, SynoTorMod.PACKET_HANDLER.byIndex.size());
	}

	/**
	 * The step to (3, 4) gives 3 + 4 = 7, counted on the twentieth tick. The water and flight
	 * moves and the 1000-block jump to (1010, 10) add nothing, and the next 3 + 4 step brings the
	 * total to 14.
	 */
	@Test
	void walkingOnTheGroundCountsOnceTheQueuedWorkRunsButWaterFlightAndTeleportsDoNot() {
		game.move(3, 4, false, false);
		game.tick(19);
		assertEquals(0, variables(game.serverPlayer).Traveling_EXP);
		game.tick();
		assertEquals(7, variables(game.serverPlayer).Traveling_EXP);
		game.move(10, 4, true, false);
		game.tick(20);
		game.move(10, 10, false, true);
		game.tick(20);
		PlayerVariables v = variables(game.serverPlayer);
		assertEquals(List.of(7.0, 10.0, 10.0), List.of(v.Traveling_EXP, v.XPlayer, v.ZPlayer));
		game.move(1010, 10, false, false);
		game.tick(20);
		game.move(1013, 14, false, false);
		game.tick(20);
		assertEquals(List.of(14.0, 1013.0, 14.0), List.of(v.Traveling_EXP, v.XPlayer, v.ZPlayer));
	}

	/**
	 * 125 steps of 2 + 2 give 125 × 4 = 500, the level-1 requirement, yet the level rises only on
	 * the tick after.
	 */
	@Test
	void reachingTheTravellingRequirementRaisesTheLevelAfterTheQueuedCheck() {
		game.tick(19);
		for (int step = 1; step <= 125; step++) {
			game.move(2 * step, 2 * step, false, false);
			game.tick();
		}
		assertEquals(500, variables(game.serverPlayer).Traveling_EXP);
		assertEquals(1, variables(game.serverPlayer).Traveling_LVL);
		game.tick();
		assertEquals(2, variables(game.serverPlayer).Traveling_LVL);
		assertEquals(500 * Math.pow(2, 1.5), variables(game.serverPlayer).Traveling_EXP_NEED, 1e-9);
	}

	/**
	 * The increments are 2.5, 15, 30 and 50 for tiers 0 to 3, and 0 for a tier -1 block that no
	 * pickaxe suits; the total of 97.5 passes the requirement of 50.
	 */
	@Test
	void miningCountsTheLowestRightPickaxeTierAndRaisesTheLevel() {
		int[] tiers = { 0, 1, 2, 3, -1 };
		double[] totals = { 2.5, 17.5, 47.5, 97.5, 97.5 };
		for (int i = 0; i < tiers.length; i++) {
			BlockPos pos = new BlockPos(i, 0, 5);
			game.level.blocks.put(pos, new BlockState("block", tiers[i]));
			game.breakBlock(pos);
			assertEquals(totals[i], variables(game.serverPlayer).Mining_EXP);
		}
		assertEquals(2, variables(game.serverPlayer).Mining_LVL);
		assertEquals(50 * Math.pow(2, 1.4), variables(game.serverPlayer).Mining_EXP_NEED, 1e-9);
	}

	/**
	 * The player's monster kill gives 50 and animal kill 10, while kills with no attacker or a
	 * monster attacker give nothing, so 60. Nine more monsters make 510, past 500.
	 */
	@Test
	void slayingCountsOnlyThePlayersKillsAndRaisesTheLevel() {
		game.kill(new Monster() {
		}, game.serverPlayer);
		game.kill(new Animal() {
		}, game.serverPlayer);
		game.kill(new Animal() {
		}, null);
		game.kill(new Animal() {
		}, new Monster() {
		});
		assertEquals(60, variables(game.serverPlayer).Slaying_EXP);
		for (int i = 0; i < 9; i++)
			game.kill(new Monster() {
			}, game.serverPlayer);
		assertEquals(2, variables(game.serverPlayer).Slaying_LVL);
		assertEquals(500 * Math.pow(2, 1.2), variables(game.serverPlayer).Slaying_EXP_NEED, 1e-9);
	}

	/**
	 * Two ticks per press let the message cross the host's connection, which delivers at the start
	 * of the next tick.
	 */
	@Test
	void theKeyTogglesTheOverlayOnBothSides() {
		game.pressKey(345);
		game.tick(2);
		assertTrue(variables(game.f_91074_).UI_SHOW && variables(game.serverPlayer).UI_SHOW);
		game.pressKey(345);
		game.tick(2);
		assertFalse(variables(game.f_91074_).UI_SHOW || variables(game.serverPlayer).UI_SHOW);
	}

	/**
	 * Rows sit 16 pixels apart from y 9, with labels at x 9 and requirements at x 105, and the
	 * slaying row draws its requirement first. With no client player nothing is drawn.
	 */
	@Test
	void theOverlayDrawsWhatTheServerComputedOnlyWhileItIsOn() {
		assertEquals(List.of(), drawn());
		game.move(3, 4, false, false);
		game.kill(new Monster() {
		}, game.serverPlayer);
		game.pressKey(345);
		game.tick(21);
		assertEquals(List.of("9,9 Travelling: 7", "105,9 0.5K", "9,25 Mining: 0", "105,25 0.05K", "105,41 0.5K", "9,41 Slaying: 50"), drawn());
		game.f_91074_ = null;
		assertEquals(List.of(), drawn());
	}

	@Test
	void everyFieldTheServerSendsReachesTheClientsPlayer() throws Exception {
		PlayerVariables server = variables(game.serverPlayer);
		double value = 1;
		for (Field field : PlayerVariables.class.getFields())
			if (field.getType() == double.class)
				field.setDouble(server, value++);
		server.UI_SHOW = true;
		server.syncPlayerVariables(game.serverPlayer);
		game.tick();
		for (Field field : PlayerVariables.class.getFields())
			assertEquals(field.get(server), field.get(variables(game.f_91074_)), field.getName());
	}

	@Test
	void statsAndRequirementsShowWithTheirSuffixes() {
		assertEquals(List.of("Travelling: 999", "1.5K", "Mining: 999", "1.5K", "1.5K", "Slaying: 999"), overlayWith(999, 1500));
		assertEquals(List.of("Travelling: 1K", "1M", "Mining: 1K", "1M", "1M", "Slaying: 1K"), overlayWith(1000, 1e6));
		assertEquals(List.of("Travelling: 2.34M", "2.5B", "Mining: 2.34M", "2.5B", "2.5B", "Slaying: 2.34M"), overlayWith(2.34e6, 2.5e9));
		assertEquals(List.of("Travelling: 1B", "1.5B", "Mining: 1B", "1.5B", "1.5B", "Slaying: 1B"), overlayWith(1e9, 1.5e9));
	}

	/**
	 * Writes the client's record directly and renders at once, with no server tick or message
	 * involved.
	 */
	private static List<String> overlayWith(double experience, double requirement) {
		PlayerVariables v = variables(game.f_91074_);
		v.UI_SHOW = true;
		v.Traveling_EXP = v.Mining_EXP = v.Slaying_EXP = experience;
		v.Traveling_EXP_NEED = v.Mining_EXP_NEED = v.Slaying_EXP_NEED = requirement;
		return game.render().stream().map(text -> text.text()).toList();
	}
}
