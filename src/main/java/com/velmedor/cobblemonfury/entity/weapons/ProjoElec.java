/*
 * A projectile that ignores gravity, is drawn as glowstone and trails one electric spark per tick
 * on the server. On an entity hit it has a 1-in-8 chance to apply McUtils.applyElec with 20, and
 * it always deals 3 generic damage credited to its owner. It then bursts sparks and queues its own
 * discard with delay 80 rather than disappearing at once. Each tick also queues a discard with
 * delay 200, which bounds its lifetime.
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

public class ProjoElec extends ThrowableItemProjectile
{
	private final static McUtils mcUtils = new McUtils();
	
	public ProjoElec(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel)
	{
		super(pEntityType, pLevel);
	}

	@Override
	protected @NotNull Item getDefaultItem()
	{
		return Items.GLOWSTONE;
	}

	@Override
	public void tick()
	{
		this.setNoGravity(true);
		super.tick();
		if (this.level() instanceof ServerLevel serverLevel) 
			serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY(), this.getZ(), 1, 0.2, 0.2, 0.2, 0);
		// A discard is queued on every tick, and the earliest one, queued on the first tick, sets
		// the lifetime.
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
		// Mth.nextInt is inclusive at both ends, so only a roll of 1 in the range 1–8 (12.5%)
		// triggers the electric effect.
		double elecchance = Mth.nextInt(RandomSource.create(), 1, 8);
		if (elecchance == 1)
		{
			mcUtils.applyElec(entityHitResult.getEntity(), 20);
		}
		// The thrower from getOwner() is passed as the damage source, so the hit is credited to
		// it.
		mcUtils.dealDamageWithSource(entityHitResult.getEntity().level(), this.getOwner(), entityHitResult.getEntity(), DamageTypes.GENERIC, 3f);
		// Removal is delayed instead of immediate, so the projectile stays in the world until this
		// task or the tick-queued one runs.
		FuryMod.queueServerWork(80, () ->
		{
			if (!this.level().isClientSide())
			{
				this.discard();
			}
		});
		// The burst uses 10 sparks at speed 0.5, much denser than the one-spark trail.
		if (this.level() instanceof ServerLevel serverLevel) 
			serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY(), this.getZ(), 10, 0.2, 0.2, 0.2, 0.5);
	}
}
