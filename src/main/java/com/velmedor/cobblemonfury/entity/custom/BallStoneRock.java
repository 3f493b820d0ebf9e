/*
 * A gravity-free projectile that trails vanilla smoke, four particles per tick, and deals
 * BALL_STONE_ROCK_DMG generic damage to a touched player before discarding itself. Hitting any
 * block removes it, and so does a server task queued with a 60-tick delay. It behaves like the
 * stone-mud ball but uses the built-in SMOKE particle instead of a mod particle, and its own
 * damage value. lastDamageTick is the per-instance cooldown.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BallStoneRock extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    /**
     * -20 ensures tickCount 0 gives a difference of 20, so the first touch counts.
     */
    private int lastDamageTick = -20;

    public BallStoneRock(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Called after super.tick, so the first tick's step may still include gravity.
        this.setNoGravity(true);
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 4, 0.1, 0.1, 0.2, 0.0);
        }
        // A removal task is queued on each tick; the lambda discards only on the server.
        FuryMod.queueServerWork(60, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // Returns early when the touch falls within 20 ticks of the last accepted one.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // Damage type GENERIC with the amount from DamagesValues.
            mcUtils.dealDamage(level(), entity, DamageTypes.GENERIC, DamagesValues.BALL_STONE_ROCK_DMG);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
