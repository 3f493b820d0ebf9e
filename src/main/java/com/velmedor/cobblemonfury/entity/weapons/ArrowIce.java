/*
 * Follows the same flow as the dark arrow, but for ice: a snowflake trail each tick, ice-typed
 * damage from WeaponsUtils when it hits an entity, and a freeze effect of 80 on every such hit
 * rather than by chance. Removal is queued with a delay of 200 from each tick and 80 after a hit.
 * Damage, effect and particles run only on a ServerLevel.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class ArrowIce extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();

    public ArrowIce(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    private static final EffectsUtils effectsUtils = new EffectsUtils();

    @Override
    protected Item getDefaultItem() {
        return Items.WHITE_WOOL;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                    this.getX(), this.getY(), this.getZ(),
                    4, 0.02, 0.02, 0.02, 0.0);

        }
        // This is queued again on every tick, and the first one to come due discards the
        // projectile on the server.
        FuryMod.queueServerWork(200, () -> {
            if (!this.level().isClientSide) this.discard();
        });
    }

    @Override
    public void onHitEntity(@NotNull EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        // Removal comes 80 after the hit, sooner than the removal queued from tick(); nothing in
        // this method discards the projectile straight away.
        FuryMod.queueServerWork(80, () -> {
            if (!this.level().isClientSide) this.discard();
        });
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                    this.getX(), this.getY(), this.getZ(),
                    10, 0.2, 0.2, 0.2, 0.0);


            WeaponsUtils.weaponDealDamage(entityHitResult.getEntity().level(), this.getOwner(), entityHitResult.getEntity(), DamagesValues.BOW_ICE_DMG, "ice");

            // This runs on every hit, unlike the dark arrow's one-in-three roll; the 80 is passed
            // to applyFreeze as it is.
            effectsUtils.applyFreeze(entityHitResult.getEntity(), 80);
        }
    }
}
