/*
 * A gravity-free projectile that trails fire particles and sets a touched player on fire for a
 * duration taken from DamagesValues, then discards itself. It is also removed on any block hit and
 * by a server task queued with a 60-tick delay. tick owns the visuals and timed removal, and
 * playerTouch owns the effect. The per-instance lastDamageTick enforces a 20-tick gap between
 * accepted touches.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BallFire extends ThrowableItemProjectile {
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    /**
     * At -20 the first touch always clears the cooldown check: with tickCount 0 the difference is
     * exactly 20.
     */
    private int lastDamageTick = -20;

    public BallFire(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Applied after super.tick, so only the first tick's movement can still feel gravity.
        this.setNoGravity(true);
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            // One particle per tick, spread 0.1 on x and y and 0.2 on z, with speed 0.
            serverLevel.sendParticles(ModParticlesTypes.BALL_FIRE_PARTICLES.get(), this.getX(), this.getY(), this.getZ(), 1, 0.1, 0.1, 0.2, 0.0);
        }
        // Queued on every tick; the discard runs only on a server-side level.
        FuryMod.queueServerWork(60, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // Touches within 20 ticks of the last accepted one return early; for example, accepted
            // at 10, a touch at 25 gives 15 and is skipped.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // The fire effect is the only consequence; no separate damage call is made here.
            effectsUtils.applyFire(entity, DamagesValues.BALL_FIRE_EFFECT_DURATION);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
