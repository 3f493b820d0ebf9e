// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, rotation, a box
// from the type's size, persistent data, fire, removal. tick() moves by the motion (gravity only
// where a class asks for it), lands on solid ground and calls entityInside on the blocks it stands in.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Every entity moves in tick() here, unlike Minecraft, whose Entity.tick only runs baseTick and
 * leaves movement to subclasses.
 */
public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public double xo, yo, zo;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float yRotO, xRotO;
	public int tickCount;
	protected boolean onGround;
	private boolean noGravity;
	private boolean removed;
	private int remainingFireTicks;
	private CompoundTag persistentData;
	private AABB bb;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		defineSynchedData(new SynchedEntityData.Builder(this));
		setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(CompoundTag tag);

	protected abstract void addAdditionalSaveData(CompoundTag tag);

	public EntityType<?> getType() { return type; }

	public Level level() { return level; }

	public int getId() { return id; }

	public UUID getUUID() { return uuid; }

	public String getStringUUID() { return uuid.toString(); }

	// ---- position and motion

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		float w = getBbWidth() / 2.0F;
		bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
	}

	public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

	public void moveTo(double x, double y, double z) {
		setPos(x, y, z);
		setOldPosAndRot();
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setYRot(yRot);
		setXRot(xRot);
		moveTo(x, y, z);
	}

	public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z); }

	public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }

	public void setOldPosAndRot() {
		xo = x;
		yo = y;
		zo = z;
		yRotO = yRot;
		xRotO = xRot;
	}

	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }

	public void setYHeadRot(float rot) { }
	public void setYBodyRot(float rot) { }

	public boolean onGround() { return onGround; }

	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

	protected double getDefaultGravity() { return 0.0; }

	public double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }

	// ---- size and box

	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	public AABB getBoundingBox() { return bb; }
	/**
	 * Always 0.85 of the height, while Minecraft takes the eye height from the type's dimensions,
	 * which can set another value.
	 */
	public float getEyeHeight() { return getBbHeight() * 0.85F; }
	public double getEyeY() { return y + getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
	/**
	 * The partial tick is ignored, while Minecraft interpolates between the old and current
	 * position.
	 */
	public Vec3 getEyePosition(float partialTicks) { return getEyePosition(); }

	public double distanceToSqr(double px, double py, double pz) {
		double dx = x - px, dy = y - py, dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
	public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
	public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

	// ---- looking

	public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }

	protected final Vec3 calculateViewVector(float pitch, float yaw) {
		float p = pitch * ((float) Math.PI / 180F);
		float w = -yaw * ((float) Math.PI / 180F);
		float cw = Mth.cos(w), sw = Mth.sin(w), cp = Mth.cos(p), sp = Mth.sin(p);
		return new Vec3(sw * cp, -sp, cw * cp);
	}

	/**
	 * Minecraft's lookAt also copies the new angles into xRotO and yRotO and sets the head
	 * rotation, but this one leaves them.
	 */
	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
		double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
		double h = Math.sqrt(dx * dx + dz * dz);
		setXRot(Mth.wrapDegrees((float) -(Mth.atan2(dy, h) * 180F / Math.PI)));
		setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * 180F / Math.PI) - 90.0F));
	}

	// ---- life

	public void tick() { baseTick(); move(); }

	public void baseTick() {
		if (remainingFireTicks > 0) {
			// Unlike Minecraft, fire immunity and water are not checked: with 45 ticks left,
			// damage lands at 40 and 20.
			if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F);
			remainingFireTicks--;
		}
	}

	/** Moves by the motion, with gravity when the class asks for it; lands on solid blocks. */
	protected void move() {
		double gravity = getGravity();
		if (gravity != 0) deltaMovement = deltaMovement.add(0, -gravity, 0);
		Vec3 m = deltaMovement;
		if (m.lengthSqr() == 0 && onGround) {
			checkInsideBlocks();
			return;
		}
		double nx = x + m.x, ny = y + m.y, nz = z + m.z;
		onGround = false;
		BlockPos feet = BlockPos.containing(nx, ny, nz);
		VoxelShape shape = level.getBlockState(feet).getCollisionShape(level, feet);
		// Only the block at the new feet is tested, and only while not rising, so walls are passed
		// through, unlike Minecraft's swept collision; falling from y 64.3 at -0.5 onto a block at
		// 63 whose shape tops at 1 lands at y 64.
		if (m.y <= 0 && !shape.isEmpty() && ny < feet.getY() + shape.bounds().maxY) {
			ny = feet.getY() + shape.bounds().maxY;
			deltaMovement = new Vec3(m.x, 0, m.z);
			onGround = true;
		}
		setPos(nx, ny, nz);
		checkInsideBlocks();
	}

	protected void checkInsideBlocks() {
		AABB box = bb.inflate(-1.0E-5);
		for (int bx = Mth.floor(box.minX); bx <= Mth.floor(box.maxX); bx++)
			for (int by = Mth.floor(box.minY); by <= Mth.floor(box.maxY); by++)
				for (int bz = Mth.floor(box.minZ); bz <= Mth.floor(box.maxZ); bz++) {
					BlockPos p = new BlockPos(bx, by, bz);
					BlockState state = level.getBlockState(p);
					if (!state.isAir() && !isRemoved()) state.entityInside(level, p, this);
				}
	}

	public boolean hurt(DamageSource source, float amount) { return false; }

	public net.minecraft.util.RandomSource getRandom() { return level.getRandom(); }

	public DamageSources damageSources() { return level.damageSources(); }

	public void playerTouch(Player player) {
	}

	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	/**
	 * The reason is dropped, while Minecraft keeps it for getRemovalReason.
	 */
	public void remove(RemovalReason reason) { removed = true; }

	public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public boolean isOnFire() { return remainingFireTicks > 0; }

	public boolean isSpectator() { return false; }
	public boolean isPickable() { return false; }
	/**
	 * Always false, while Minecraft returns true in the crouching pose.
	 */
	public boolean isCrouching() { return false; }

	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	public Component getName() { return Component.translatable(type.getDescriptionId()); }
	public Component getDisplayName() { return getName(); }

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " " + position() + "]"; }

	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION }
}
