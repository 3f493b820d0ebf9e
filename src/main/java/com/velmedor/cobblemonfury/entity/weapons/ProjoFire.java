/*
 * A projectile that ignores gravity, is drawn as a magma block and trails lava and smoke on the
 * server. On an entity hit it has a 1-in-3 chance to apply McUtils.applyFire with 40, and it
 * always deals 5 generic damage credited to its owner. It then emits a flame burst and queues its
 * discard with delay 80. Each tick also queues a discard with delay 200, so a projectile that
 * never hits still disappears.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class ProjoFire extends ThrowableItemProjectile
{
	private final static McUtils mcUtils = new McUtils();

	public ProjoFire(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel)
	{
		super(pEntityType, pLevel);
	}

	@Override
	protected @NotNull Item getDefaultItem()
	{
		return Items.MAGMA_BLOCK;
	}

	@Override
	public void tick()
	{
		this.setNoGravity(true);
		super.tick();
		if (this.level() instanceof ServerLevel serverLevel) 
		{
			// Two lava and two smoke particles are emitted each tick, spread 0.2 on each axis.
			serverLevel.sendParticles(ParticleTypes.LAVA, this.getX(), this.getY(), this.getZ(), 2, 0.2, 0.2, 0.2, 0);
			serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 2, 0.2, 0.2, 0.2, 0);
		}
		// A fresh discard task is queued on every tick, and the first one queued ends the
		// projectile.
		FuryMod.queueServerWork(200, () ->
		{
			if (!this.level().isClientSide())
			{
				this.discard();
			}
		});
	}

	@Override
	public void onHitEntity(@NotNull EntityHitResult entityHitResult)
	{
		super.onHitEntity(entityHitResult);
		// The roll is inclusive, 1 to 3, so fire is applied on one hit in three (about 33%).
		double firechance = Mth.nextInt(RandomSource.create(), 1, 3);
		if (firechance == 1)
		{
			mcUtils.applyFire(entityHitResult.getEntity(), 40);
		}
		// 5 damage credited to getOwner(), above the electric projectile's 3.
		mcUtils.dealDamageWithSource(entityHitResult.getEntity().level(), this.getOwner(), entityHitResult.getEntity(), DamageTypes.GENERIC, 5f);
		// Removal waits for the queued task, so the projectile lingers briefly after the hit.
		FuryMod.queueServerWork(80, () ->
		{
			if (!this.level().isClientSide())
			{
				this.discard();
			}
		});
		if (this.level() instanceof ServerLevel serverLevel)
			serverLevel.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY(), this.getZ(), 10, 0.2, 0.2, 0.2, 0.5);
	}
}
