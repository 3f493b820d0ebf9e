// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: an owned entity shot
// along a direction; onHit hands a hit to onHitEntity or onHitBlock.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		cachedOwner = owner;
		ownerUUID = owner == null ? null : owner.getUUID();
	}

	public Entity getOwner() {
		if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
		if (ownerUUID != null && level() instanceof ServerLevel server) cachedOwner = server.getEntity(ownerUUID);
		return cachedOwner;
	}

	/** Sets the motion along (x, y, z) at the velocity, spread by the inaccuracy. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 dir = new Vec3(x, y, z).normalize().add(
				random().nextGaussian() * 0.0075 * inaccuracy,
				random().nextGaussian() * 0.0075 * inaccuracy,
				random().nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
		setDeltaMovement(dir);
		setYRot((float) (Mth.atan2(dir.x, dir.z) * 180F / Math.PI));
		setXRot((float) (Mth.atan2(dir.y, dir.horizontalDistance()) * 180F / Math.PI));
	}

	private net.minecraft.util.RandomSource random() { return level().getRandom(); }

	/** Living, alive, not this projectile's owner. */
	protected boolean canHitEntity(Entity target) {
		// Only living targets count here, whereas Minecraft's projectiles may also hit other
		// entities that accept projectile hits, and their owner once they are clear of it.
		return target instanceof LivingEntity && target.isAlive() && target != getOwner() && target != this;
	}

	protected void onHit(HitResult result) {
		if (result instanceof EntityHitResult e) onHitEntity(e);
		else if (result instanceof BlockHitResult b) onHitBlock(b);
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	@Override
	protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
	}

	/**
	 * Writes no owner, whereas Minecraft's Projectile saves its owner's UUID to the tag.
	 */
	@Override
	protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
	}
}
