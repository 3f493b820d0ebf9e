/*
 * A gravity-free projectile that trails ice particles and, on touching a player, applies both a
 * freeze effect and generic damage before removing itself. The duration and damage amount both
 * come from DamagesValues. Block hits and a server task queued with a 60-tick delay also remove
 * it. tick handles the trail and timed removal, playerTouch handles the hit, and lastDamageTick is
 * the shared cooldown state between touches.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BallIce extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    /**
     * -20 makes the first touch pass: at tickCount 0, 0 - (-20) = 20, not below 20.
     */
    private int lastDamageTick = -20;

    public BallIce(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Set after super.tick, so gravity can still act during the very first tick's movement.
        this.setNoGravity(true);
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ModParticlesTypes.BALL_ICE_PARTICLES.get(), this.getX(), this.getY(), this.getZ(), 1, 0.1, 0.1, 0.2, 0.0);
        }
        // A new removal task is queued each tick; it discards only when not on the client.
        FuryMod.queueServerWork(60, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // Ignores touches closer than 20 ticks to the last accepted one, e.g. 40 after 25
            // gives 15 and returns.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // Freeze is applied before the damage, and both happen before discard, so the player
            // gets both effects from a single accepted touch.
            effectsUtils.applyFreeze(entity, DamagesValues.BALL_ICE_EFFECT_DURATION);
            // Uses the GENERIC damage type with the BALL_ICE_DMG amount, dealt through McUtils in
            // the entity's current level.
            mcUtils.dealDamage(level(), entity, DamageTypes.GENERIC, DamagesValues.BALL_ICE_DMG);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
