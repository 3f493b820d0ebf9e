/*
 * Short-lived, gravity-free flame projectile: each tick shows flame, lava and fire-ball particles
 * and queues its removal with a delay of only 10, which gives it a short reach. Hitting an entity
 * sets it on fire through EffectsUtils and then deals fire-typed damage through WeaponsUtils;
 * hitting a block places fire on top if there is air there. Neither hit handler discards the
 * projectile, so its removal rests on the queued work.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class ProjoFlameThrower extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();

    public ProjoFlameThrower(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        this.setNoGravity(true);
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {
            // Three particle layers are drawn; the z spread of 0.2, against 0.1 on x and y,
            // stretches the flame cloud along z.
            projectileLevel.sendParticles(ParticleTypes.FLAME,
                    this.getX(), this.getY(), this.getZ(),
                    10, 0.1, 0.1, 0.2, 0.1);
            projectileLevel.sendParticles(ParticleTypes.LAVA,
                    this.getX(), this.getY(), this.getZ(),
                    3, 0.1, 0.1, 0.2, 0);
            projectileLevel.sendParticles(ModParticlesTypes.BALL_FIRE_PARTICLES.get(),
                    this.getX(), this.getY(), this.getZ(),
                    3, 0.3, 0.3, 0.2, 0.1);

        }
        // The delay of 10 sets the flame's reach, and a larger value gives a longer jet. A new
        // removal is queued on each tick, as with the other projectiles.
        FuryMod.queueServerWork(10, () -> {
            if (!this.level().isClientSide) this.discard();
        });
    }

    private static final EffectsUtils effectsUtils = new EffectsUtils();

    @Override
    public void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        // Fire comes before damage, and unlike the particles below, neither call is limited to a
        // ServerLevel.
        effectsUtils.applyFire(entityHitResult.getEntity(), DamagesValues.FLAME_THROWER_EFFECT_DURATION);
        WeaponsUtils.weaponDealDamage(entityHitResult.getEntity().level(), this.getOwner(), entityHitResult.getEntity(), DamagesValues.FLAME_THROWER_DMG, "fire");
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.FLAME,
                    this.getX(), this.getY(), this.getZ(),
                    5, 0.2, 0.2, 0.2, 0);
        }
    }

    /**
     * super.onHitBlock is not called, so only the fire placement happens on a block hit.
     */
    @Override
    public void onHitBlock(@NotNull BlockHitResult blockHitResult) {
        if (!level().isClientSide()) {
            // Fire goes in the block above the one hit, only where that block is air. Flag 3
            // updates neighbours and sends the change to clients.
            if (this.level().getBlockState(blockHitResult.getBlockPos().above()).isAir())
                this.level().setBlock(BlockPos.containing(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY() + 1, blockHitResult.getBlockPos().getZ()), Blocks.FIRE.defaultBlockState(), 3);
        }
    }
}
