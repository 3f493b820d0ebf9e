// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: walks straight
// toward its target (a point or an entity): each tick it sets the mob's sideways motion to its speed,
// on the mob's own height, while the mob is on the ground (a mob in the air keeps its motion).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Vec3 targetPos;
	private Entity targetEntity;
	private double speedModifier;

	public PathNavigation(Mob mob) { this.mob = mob; }

	public boolean moveTo(double x, double y, double z, double speed) {
		targetPos = new Vec3(x, y, z);
		targetEntity = null;
		speedModifier = speed;
		// Always true; Minecraft gives false without a path.
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		targetEntity = entity;
		targetPos = null;
		speedModifier = speed;
		return true;
	}

	public void stop() {
		targetPos = null;
		targetEntity = null;
	}

	public boolean isDone() { return targetPos == null && targetEntity == null; }

	/** The point walked to, or null. */
	public Vec3 getTargetPos() { return targetEntity != null ? targetEntity.position() : targetPos; }

	public void tick() {
		Vec3 goal = getTargetPos();
		if (goal == null || !mob.onGround()) return;
		double dx = goal.x - mob.getX(), dz = goal.z - mob.getZ();
		double dist = Math.sqrt(dx * dx + dz * dz);
		double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
		double dy = mob.getDeltaMovement().y;
		if (dist <= 0.5) {
			mob.setDeltaMovement(0, dy, 0);
			// An entity chase never finishes here; Minecraft's path does.
			if (targetEntity == null) stop();
			return;
		}
		step = Math.min(step, dist);
		mob.setYRot((float) (Mth.atan2(dz, dx) * 180F / Math.PI) - 90.0F);
		mob.setDeltaMovement(dx / dist * step, dy, dz / dist * step);
	}
}
