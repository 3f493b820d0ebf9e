/*
 * A gravity-free projectile that trails dark particles and ends in one of three ways. When it
 * touches a player, it applies the dark effect through EffectsUtils and discards itself. When it
 * hits a block, it simply disappears. Otherwise a scheduled server task removes it. tick drives
 * the visuals and the timed removal, while playerTouch and onHitBlock handle collisions.
 * lastDamageTick is the only per-instance state, and it gates how often a touch can act.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BallDark extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();// todo rename to utils
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    /**
     * Starts at -20 so the very first touch passes the cooldown: at tickCount 0, 0 - (-20) = 20,
     * which is not below 20.
     */
    private int lastDamageTick = -20;

    public BallDark(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Set after super.tick, so the first tick's movement still runs with gravity; from then on
        // the ball flies straight.
        this.setNoGravity(true);
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            // todo change particles
            serverLevel.sendParticles(ModParticlesTypes.BALL_DARK_PARTICLES.get(), this.getX(), this.getY(), this.getZ(), 5, 0.4, 0.4, 0.2, 0.0);
        }
        // A fresh removal task with a delay of 40 is queued on every tick; the lambda discards
        // only when the level is not client side.
        FuryMod.queueServerWork(40, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // A touch less than 20 ticks after the last accepted one is ignored; accepted at tick
            // 30, a touch at tick 45 gives 15 and returns.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // The duration comes from the shared DamagesValues table, and no direct damage is
            // dealt here.
            effectsUtils.applyDark(entity, DamagesValues.BALL_DARK_EFFECT_DURATION);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
