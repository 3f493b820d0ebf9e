/*
 * A gravity-free projectile with no fixed tuning: the spawner passes the particle type, count,
 * spread, speed and damage when constructing it. Those values are kept in final fields and used
 * unchanged on every tick and every touch. tick emits the trail and queues a removal task with a
 * 200-tick delay. onHitBlock discards the projectile immediately. lastDamageTick is the only state
 * that changes, recording the tick of the last accepted touch.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Configurable projectile: particle trail set by the caller, and on touching a player it deals
 * damage as flat generic damage, then removes itself.
 */
public class GenericProjo extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    /**
     * At -20 the first touch passes: tickCount 0 minus -20 is 20, which is not under 20.
     */
    private int lastDamageTick = -20;

    private final SimpleParticleType particleType;
    private final int particleNumber;
    private final double particleRange;
    private final double particleSpeed;

    /**
     * Kept as a double and narrowed to float only when the damage is dealt.
     */
    private final double damage;

    /**
     * Unlike the Ball classes, this constructor takes five extra arguments beyond the entity type
     * and level, so callers must supply all the trail and damage values.
     */
    public GenericProjo(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel, SimpleParticleType particleType, int particleNumber, double particleRange, double particleSpeed, double damage) {
        super(pEntityType, pLevel);

        this.particleType = particleType;
        this.particleNumber = particleNumber;
        this.particleRange = particleRange;
        this.particleSpeed = particleSpeed;
        this.damage = damage;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Set after super.tick, so only the first tick's movement can still be pulled down.
        this.setNoGravity(true);
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            // particleRange is used for all three axes, so the spread is the same in every
            // direction.
            serverLevel.sendParticles(
                    particleType,
                    this.getX(),
                    this.getY(),
                    this.getZ(),
                    particleNumber,
                    particleRange,
                    particleRange,
                    particleRange,
                    particleSpeed
            );
        }
        // Queued on every tick; the task discards only on the server side.
        FuryMod.queueServerWork(200, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // Touches under 20 ticks after the last accepted one return; one at 30 after 15 gives
            // 15 and is skipped.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // The double damage is cast to float for dealDamage, so any precision beyond float is
            // dropped; for example, 2.5 passes through unchanged.
            mcUtils.dealDamage(level(), entity, DamageTypes.GENERIC, (float) damage);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
