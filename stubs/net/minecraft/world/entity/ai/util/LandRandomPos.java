// Stand-in for Minecraft's net.minecraft.world.entity.ai.util.LandRandomPos.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
	/** A spot up to range blocks from the mob, on the side away from the given point. */
	public static Vec3 getPosAway(PathfinderMob mob, int range, int yRange, Vec3 away) {
		// Never null, unlike Minecraft's version.
		Vec3 dir = mob.position().subtract(away);
		dir = new Vec3(dir.x, 0, dir.z).normalize();
		if (dir.lengthSqr() == 0) dir = new Vec3(1, 0, 0);
		double dist = range / 2.0 + mob.getRandom().nextDouble() * range / 2.0;
		return mob.position().add(dir.scale(dist));
	}
}
