/*
 * A gravity-free projectile with a smoke trail that knocks a touched player back instead of
 * damaging them, then removes itself. It also vanishes on any block hit or when a delayed server
 * task fires. That delay is held per instance in discardDelay, so a spawner can shorten or
 * lengthen the ball's life before or during flight. lastDamageTick limits touches to one per 20
 * ticks.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BallFight extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    /**
     * Initial -20 lets a touch at tickCount 0 pass, since 0 - (-20) = 20 is not under the 20-tick
     * limit.
     */
    private int lastDamageTick = -20;
    /**
     * Delay handed to queueServerWork for self-removal; 60 * 2 = 120 unless setDiscardDelay
     * changes it.
     */
    private int discardDelay = 60 * 2;

    public BallFight(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * tick reads the field each time it queues, so only tasks queued after this call use the new
     * delay.
     */
    public void setDiscardDelay(int delay) {
        discardDelay = delay;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        // Turned off before super.tick, so even the first tick's movement ignores gravity.
        this.setNoGravity(true);
        super.tick();
        if (level() instanceof ServerLevel serverLevel)
            serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, this.getX(), this.getY(), this.getZ(), 1, 0.2, 0.2, 0.2, 0);

        // Queued again on every tick; the task itself discards only on the server side.
        FuryMod.queueServerWork(discardDelay, () -> {// time before auto-discard
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // Apply knockback & remove the projectile
            effectsUtils.applyKnockback(entity, 1.5F);
            this.discard();
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
