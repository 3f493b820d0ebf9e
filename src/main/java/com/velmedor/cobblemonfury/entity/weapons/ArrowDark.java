/*
 * Projectile that leaves a dragon-breath trail, deals dark-typed damage through WeaponsUtils when
 * it hits an entity, and sometimes applies a dark effect. tick() draws the trail and queues its
 * own delayed removal through FuryMod.queueServerWork. onHitEntity() queues a sooner removal at
 * 80, then handles damage and the effect. Particles, damage and the effect run only when the level
 * is a ServerLevel.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ArrowDark extends ThrowableItemProjectile {
   private static final McUtils mcUtils = new McUtils();


    public ArrowDark(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * The base class falls back on this item when no item stack has been set on the projectile;
     * here that is plain white wool.
     */
    protected Item getDefaultItem() {
        return Items.WHITE_WOOL;
    }


    private static final EffectsUtils effectsUtils = new EffectsUtils();
    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.DRAGON_BREATH,
                    this.getX(), this.getY(), this.getZ(),
                    4, 0.02, 0.02, 0.02, 0.0);

        }
        // A new removal with a delay of 200 is queued on every tick, so the earliest one bounds
        // the projectile's life. The client-side check limits the discard to the server copy.
        FuryMod.queueServerWork(200, () -> {
            if (!this.level().isClientSide) this.discard();
        });
    }

    @Override
    public void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        FuryMod.queueServerWork(80, () -> {
            if (!this.level().isClientSide) this.discard();
        });
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    this.getX(), this.getY(), this.getZ(),
                    10, 0.2, 0.2, 0.2, 0.0);

            WeaponsUtils.weaponDealDamage(entityHitResult.getEntity().level(), this.getOwner(), entityHitResult.getEntity(), DamagesValues.BOW_DARK_DMG, "dark");

            // Mth.nextInt is inclusive at both ends, so darkchance is 1, 2 or 3, and the effect
            // lands on about one hit in three.
            double darkchance = Mth.nextInt(RandomSource.create(), 1, 3);
            if (darkchance == 1) {
                effectsUtils.applyDark(entityHitResult.getEntity(),600);
            }

        }
    }
}
