// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server's level; the host's
// loop calls tick().
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel(int groundY) {
		super(false, groundY);
	}

	/**
	 * Returns count here; Minecraft returns how many players it reached.
	 */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new ParticleRecord(type, x, y, z, count));
		return count;
	}

	public Entity getEntity(UUID uuid) {
		for (Entity e : entities) if (!e.isRemoved() && e.getUUID().equals(uuid)) return e;
		return null;
	}

	/** One game tick: due block ticks, then each entity's tick; removed entities are dropped. */
	public void tick() {
		gameTime++;
		runBlockTicks();
		for (Entity e : List.copyOf(entities)) {
			if (!e.isRemoved()) {
				e.setOldPosAndRot();
				e.tickCount++;
				e.tick();
			}
		}
		entities.removeIf(Entity::isRemoved);
	}
}
