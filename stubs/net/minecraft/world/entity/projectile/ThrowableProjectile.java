// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrowableProjectile: each tick it
// looks along its motion for a hit, hands it to onHit, then moves with drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.03; }

	@Override
	public void tick() {
		baseTick();
		HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
		if (hit.getType() != HitResult.Type.MISS && !isRemoved()) onHit(hit);
		checkInsideBlocks();
		var m = getDeltaMovement();
		setPos(getX() + m.x, getY() + m.y, getZ() + m.z);
		// Drag is always 0.99 here; the real class uses 0.8 in water.
		setDeltaMovement(m.scale(0.99).add(0, -getGravity(), 0));
	}
}
