// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: what a segment
// hits first, an entity's box or a block with a collision shape.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ProjectileUtil {
	private ProjectileUtil() { }

	/** The first hit along the entity's motion this tick: blocks first, then entities before them. */
	public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
		Vec3 from = projectile.position();
		Vec3 to = from.add(projectile.getDeltaMovement());
		HitResult hit = clipBlocks(projectile.level(), from, to);
		if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
		AABB sweep = projectile.getBoundingBox().expandTowards(projectile.getDeltaMovement()).inflate(1.0);
		EntityHitResult entityHit = getEntityHitResult(projectile.level(), projectile, from, to, sweep, filter);
		return entityHit != null ? entityHit : hit;
	}

	/** The nearest entity (not the shooter) whose box, widened by 0.3, the segment enters. */
	public static EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
		double best = Double.MAX_VALUE;
		EntityHitResult result = null;
		for (Entity e : level.getEntities(shooter, box, filter)) {
			AABB eb = e.getBoundingBox().inflate(0.3);
			Optional<Vec3> at = eb.clip(from, to);
			if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
				best = from.distanceToSqr(at.get());
				result = new EntityHitResult(e, at.get());
			}
		}
		return result;
	}

	/** Walks the segment's blocks in small steps; the first block whose collision box the segment crosses is hit. */
	static HitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
		Vec3 d = to.subtract(from);
		// Points here are sampled 1/16 block apart and tested against the shape's bounding box;
		// the real method ray-traces the exact collision shape.
		int steps = Math.max(1, (int) Math.ceil(d.length() * 16));
		for (int i = 1; i <= steps; i++) {
			Vec3 p = from.add(d.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
			BlockState state = level.getBlockState(pos);
			VoxelShape shape = state.getCollisionShape(level, pos);
			if (state.isAir() || shape.isEmpty()) continue;
			AABB box = shape.bounds().move(pos.getX(), pos.getY(), pos.getZ()).inflate(1.0E-7);
			Optional<Vec3> at = box.contains(p) ? Optional.of(p) : box.clip(from, to);
			if (at.isPresent()) return new BlockHitResult(at.get(), faceOf(d), pos, false);
		}
		return BlockHitResult.miss(to, faceOf(d), BlockPos.containing(to.x, to.y, to.z));
	}

	/**
	 * The real clip reports the face actually entered, not the motion's main axis.
	 */
	private static Direction faceOf(Vec3 d) {
		double ax = Math.abs(d.x), ay = Math.abs(d.y), az = Math.abs(d.z);
		if (ay >= ax && ay >= az) return d.y > 0 ? Direction.DOWN : Direction.UP;
		if (ax >= az) return d.x > 0 ? Direction.WEST : Direction.EAST;
		return d.z > 0 ? Direction.NORTH : Direction.SOUTH;
	}
}
