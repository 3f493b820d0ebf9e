/*
 * A projectile that ignores gravity, trails large smoke on the server and deals 4 damage of the
 * in-wall type. On hitting an entity it plays the rock_fall sound at volume argument 2, damages
 * the entity unless it is a Pokémon with no owner, and discards itself. On hitting a block it acts
 * only when that block is ModBlocks.TAPIS_STONEFALL_OFF: every entity in a box around the block
 * takes the same damage under the same Pokémon rule, a louder sound plays and the projectile is
 * discarded. Every tick also queues a delayed discard, which caps the projectile's lifetime.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ProjoStoneFall extends ThrowableItemProjectile
{
	private static final McUtils mcUtils = new McUtils();

	public ProjoStoneFall(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel)
	{
		super(pEntityType, pLevel);
	}

	@Override
	protected @NotNull Item getDefaultItem()
	{
		return ModItems.TRANSPARENT_ITEM.get();
	}

	@Override
	public void tick()
	{
		// Gravity is switched off before super.tick() moves the projectile, so its flight stays
		// straight.
		this.setNoGravity(true);
		super.tick();
		// Smoke is offset by (+0.5, +1, +0.5) from the projectile, with 3 particles spread 0.3 on
		// each axis and speed 0.
		if (this.level() instanceof ServerLevel serverLevel)
			serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, this.getX() + (0.5),
					this.getY() + (1), this.getZ() + (0.5), 3, 0.3, 0.3, 0.3, 0);
		// A new discard task is queued on every tick, so the earliest one, queued on the first
		// tick with delay 100, ends the projectile.
		FuryMod.queueServerWork(100, () -> {
			if (!this.level().isClientSide())
				this.discard();
		});
	}

	// When hitting a block
	@Override
	public void onHitBlock(BlockHitResult blockHitResult)
	{
		super.onHitBlock(blockHitResult);
		// Only the server reacts, and only to this one block type; a hit on any other block gets
		// just the base-class handling.
		if (this.level() instanceof ServerLevel serverLevel && (serverLevel.getBlockState(blockHitResult.getBlockPos())).getBlock() == ModBlocks.TAPIS_STONEFALL_OFF.get())
		{
			{
				// The centre is the block's integer corner rather than its middle, so inflate(3)
				// spans x-3 to x+3: a 6×6×6 box.
				Vec3 center = new Vec3(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ());
				// The filter accepts every entity type, and the list is sorted by squared distance
				// so the nearest targets are damaged first.
				List<Entity> foundEntities = level().getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(3), e -> true).stream()
						.sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center))).toList();
				for (Entity target : foundEntities)
				{
					// A wild Pokémon (owner null) is spared, while players, mobs and owned Pokémon
					// all take 4 damage.
					if (!(target instanceof PokemonEntity pokemon) || pokemon.getOwner() != null)
						mcUtils.dealDamage(this.level(), target, DamageTypes.IN_WALL, 4f);
				}
			}
			mcUtils.playSound(this.level(), blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(),
					blockHitResult.getBlockPos().getZ(), "cobblemonfury:rock_fall", 5);
			// One hit on the tapis; the projectile is gone after it.
			this.discard();
		}
	}

	// When hitting an entity
	@Override
	public void onHitEntity(@NotNull EntityHitResult entityHitResult)
	{
		super.onHitEntity(entityHitResult);
		mcUtils.playSound(this.level(), entityHitResult.getEntity().getX(), entityHitResult.getEntity().getY(),
				entityHitResult.getEntity().getZ(), "cobblemonfury:rock_fall", 2);
		// The same rule as a block hit applies: every entity is damaged except a Pokémon with no
		// owner.
		if (!(entityHitResult.getEntity() instanceof PokemonEntity pokemon) || pokemon.getOwner() != null)
			mcUtils.dealDamage(this.level(), entityHitResult.getEntity(), DamageTypes.IN_WALL, 4f);
		this.discard();
	}
}
