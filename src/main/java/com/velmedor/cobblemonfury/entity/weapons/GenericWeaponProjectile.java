/*
 * Configurable projectile: the constructor fixes the particle look, the damage multiplier, the
 * damage type string and an optional effect with its odds, and the overrides read only those
 * fields. Each tick turns gravity off, emits the trail and queues a removal at 200. A hit on an
 * entity emits five times the trail particles, deals damage through WeaponsUtils and may run the
 * effect callback; a hit on a block shows only the burst. Both hit handlers discard the projectile
 * at once.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;

import java.util.function.Consumer;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class GenericWeaponProjectile extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();

    private final SimpleParticleType particleType;
    private final int particleNumber;
    private final double particleRange;
    private final double particleSpeed;

    private final double damageMultiplier;
    private final String damageType;

    /**
     * This runs on the hit entity only when that entity is a LivingEntity and the effectChance
     * roll succeeds; it is never called when effectChance is 0 or less.
     */
    Consumer<LivingEntity> effectApplier;

    public GenericWeaponProjectile(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel, SimpleParticleType particleType, int particleNumber, double particleRange, double particleSpeed, double damageMultiplier, String damageType, Consumer<LivingEntity> effectApplier, int effectChance) {
        super(pEntityType, pLevel);
        this.particleType = particleType;
        this.particleNumber = particleNumber;
        this.particleRange = particleRange;
        this.particleSpeed = particleSpeed;
        this.damageMultiplier = damageMultiplier;
        this.damageType = damageType;
        this.effectApplier = effectApplier;
        this.effectChance = effectChance;
    }
    /**
     * Field initialisers run before the constructor body, so the constructor argument always
     * replaces this 0; a value of 0 or below turns the effect off.
     */
    int effectChance = 0;

    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Gravity is turned off again on every tick, so the projectile keeps flying in a straight
        // line.
        this.setNoGravity(true);

        if (this.level() instanceof ServerLevel projectileLevel) {
            // particleRange is used as the spread on all three axes, and particleSpeed as the
            // particle speed.
            projectileLevel.sendParticles(this.particleType,
                    this.getX(), this.getY(), this.getZ(),
                    this.particleNumber, this.particleRange, this.particleRange, this.particleRange, this.particleSpeed);
        }

        FuryMod.queueServerWork(200, () -> {
            if (!this.level().isClientSide) {
                this.discard();
            }
        });
    }


    @Override
    public void onHitEntity(EntityHitResult entity) {
        super.onHitEntity(entity);
        if (this.level() instanceof ServerLevel projectileLevel) {
            // The hit burst is five times the trail count; for example, particleNumber 4 gives 20
            // particles.
            projectileLevel.sendParticles(this.particleType,
                    this.getX(), this.getY(), this.getZ(),
                    this.particleNumber * 5, this.particleRange, this.particleRange, this.particleRange, this.particleSpeed);

            WeaponsUtils.weaponDealDamage(entity.getEntity().level(), this.getOwner(), entity.getEntity(), this.damageMultiplier, this.damageType);

            // nextInt is inclusive, so the roll equals effectChance with odds of 1 in
            // effectChance: 4 gives 25%, and 1 always applies the effect. The effectChance > 0
            // test comes first, so nextInt never gets an upper bound below 1.
            if (this.effectChance > 0 && Mth.nextInt(RandomSource.create(), 1, this.effectChance) == this.effectChance
                    && entity.getEntity() instanceof LivingEntity livingEntity) {
                this.effectApplier.accept(livingEntity);
            }
        }
        // The projectile is discarded on both client and server straight after the entity hit.
        this.discard();
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        // super.onHitBlock is not called; only the particle burst is shown before removal.
        if (this.level() instanceof ServerLevel projectileLevel) {
            projectileLevel.sendParticles(this.particleType,
                    this.getX(), this.getY(), this.getZ(),
                    this.particleNumber * 5, this.particleRange, this.particleRange, this.particleRange, this.particleSpeed);
        }
        this.discard();
    }


}
