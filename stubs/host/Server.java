// The stand-in's server: loads the mod through the Loader, holds one flat level and runs the game
// loop. main() is the start command: it prints what the mod registered, builds the level with one
// player and runs the given number of ticks.
package host;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import software.bernie.geckolib.util.RenderUtil;

public final class Server {
	/** The top of the ground: blocks below this height are stone. */
	public static final int GROUND_Y = 64;

	public final ServerLevel level = new ServerLevel(GROUND_Y);

	public Server(Dist side) {
		Loader.boot(side);
	}

	/** A player standing on the ground at (x, z). */
	public ServerPlayer addPlayer(String name, double x, double z) {
		ServerPlayer player = new ServerPlayer(level, name);
		player.moveTo(x, GROUND_Y, z);
		level.addFreshEntity(player);
		return player;
	}

	/** One game tick: block ticks, entity ticks, then the player and server tick events. */
	public void tick() {
		level.tick();
		RenderUtil.setCurrentTick(level.getGameTime());
		// Only the Post tick events are posted here. The game also posts the Pre events.
		for (Player player : level.players()) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) tick();
	}

	public static void main(String[] args) {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
		boolean client = args.length > 1 && args[1].equals("client");
		Server server = new Server(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
		System.out.println("Loaded mod '" + Loader.modId + "' (" + Loader.mod.getClass().getName() + ") as " + Loader.dist);
		for (Registry<?> registry : BuiltInRegistries.ALL.values()) {
			long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(Loader.modId)).count();
			if (count > 0) System.out.println("  " + registry.key().location() + ": " + count + " under " + Loader.modId + ":");
		}
		System.out.println("Subscribers:");
		for (Class<?> c : Loader.subscribers) System.out.println("  " + c.getName());
		if (client) System.out.println("Renderers: " + Loader.renderers.size() + ", model layers: " + Loader.bakedLayers.size()
				+ ", particle providers: " + Loader.particleProviders.size() + ", screens: " + Loader.screens.size());
		server.addPlayer("Player", 0.5, 0.5);
		server.tick(ticks);
		List<Entity> entities = server.level.getAllEntities();
		System.out.println("Ran " + ticks + " ticks; game time " + server.level.getGameTime() + ", " + entities.size() + " entities in the level.");
	}
}
