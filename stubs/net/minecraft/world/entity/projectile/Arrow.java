// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow: hurts what it hits by its
// speed, then is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class Arrow extends ThrowableProjectile {
	public Arrow(EntityType<? extends Arrow> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.05; }

	@Override
	protected void onHitEntity(EntityHitResult result) {
		float damage = (float) Math.ceil(getDeltaMovement().length() * 2.0);
		result.getEntity().hurt(damageSources().arrow(this, getOwner()), damage);
		discard();
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		// Vanishes on a block, whereas Minecraft's arrow sticks in it.
		discard();
	}
}
