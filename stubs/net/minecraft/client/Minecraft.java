// Plain stand-in for the host class of this name. It plays the whole host for the example and the
// tests: loads the mod as Forge does, and runs a single-player game with its own server.
package net.minecraft.client;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font f_91062_ = new Font();
	public Screen f_91080_;
	public Player f_91074_;
	public ServerPlayer serverPlayer;
	public final Level level = new Level();
	public final IEventBus modBus = new EventBus();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	/** Messages on their way, delivered at the start of the next tick. */
	public final List<Runnable> connection = new ArrayList<>();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** Constructs the @Mod class under the package, registers its client subscribers, then posts the setup events. */
	public void loadMod(String packageName) throws Exception {
		List<Class<?>> classes = new ArrayList<>();
		for (URL url : Collections.list(getClass().getClassLoader().getResources(packageName.replace('.', '/')))) {
			Path root = Path.of(url.toURI());
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					classes.add(Class.forName(packageName + "." + name.substring(0, name.length() - ".class".length())));
				}
			}
		}
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor().newInstance();
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		}
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent(keyMappings));
	}

	/** Joins a new game: the client's and the server's player at the origin, on a new connection. */
	public void joinGame() {
		connection.clear();
		f_91074_ = new Player();
		serverPlayer = new ServerPlayer();
		f_91074_.level = serverPlayer.level = level;
		move(0, 0, false, false);
	}

	/** Moves both players on the ground to (x, 0, z). */
	public void move(double x, double z, boolean inWater, boolean fallFlying) {
		for (Player player : List.of(f_91074_, serverPlayer)) {
			player.x = x;
			player.z = z;
			player.onGround = true;
			player.inWater = inWater;
			player.fallFlying = fallFlying;
		}
	}

	public void tick() {
		List<Runnable> arrived = new ArrayList<>(connection);
		connection.clear();
		arrived.forEach(Runnable::run);
		// All sides run in turn on this one thread; the game runs its integrated server on a
		// thread of its own.
		for (TickEvent.Phase phase : TickEvent.Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
			if (f_91074_ != null) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, f_91074_));
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, serverPlayer));
			}
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** The server's player breaks the block; the event sees it before it is gone. */
	public void breakBlock(BlockPos pos) {
		// Removes the block even if the event is cancelled; the game keeps the block of a
		// cancelled break.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, serverPlayer));
		level.blocks.remove(pos);
	}

	public void kill(LivingEntity victim, Entity attacker) {
		MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(attacker)));
	}

	public void pressKey(int key) {
		for (KeyMapping mapping : keyMappings) {
			if (mapping.key == key) {
				mapping.m_7249_(true);
				mapping.m_7249_(false);
			}
		}
	}

	/** Draws the HUD and returns what was drawn. */
	public List<GuiGraphics.Text> render() {
		GuiGraphics graphics = new GuiGraphics();
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
		return graphics.drawn;
	}
}
