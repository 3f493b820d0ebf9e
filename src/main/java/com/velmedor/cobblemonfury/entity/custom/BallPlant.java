/*
 * A gravity-free projectile that leaves a leaf particle trail and deals flat generic damage from
 * DamagesValues to a touched player, then removes itself. Block hits remove it too, and a server
 * task queued with a 200-tick delay removes it if it never hits anything. Its trail spreads wider
 * than most of the balls and gives the particles a small speed. lastDamageTick keeps at least 20
 * ticks between accepted touches.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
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

public class BallPlant extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    /**
     * Starting at -20 means tickCount 0 yields a difference of 20, so the first touch is accepted.
     */
    private int lastDamageTick = -20;

    public BallPlant(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }


    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Called after super.tick, so gravity still affects the first tick's step; later ticks
        // move in a straight line.
        this.setNoGravity(true);
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            // One particle each tick with a 0.5 spread on every axis and speed 0.05.
            serverLevel.sendParticles(ModParticlesTypes.LEAF_PARTICLES.get(), this.getX(), this.getY(), this.getZ(), 1, 0.5, 0.5, 0.5, 0.05);
        }
        // The delay is 200 here, compared with 60 for the stone and ice balls; a task is queued on
        // every tick and discards only server side.
        FuryMod.queueServerWork(200, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
        if (entity.getBoundingBox().intersects(this.getBoundingBox())) {
            // Returns when fewer than 20 ticks have passed since the last accepted touch; 20 or
            // more lets the hit through.
            if (this.tickCount - lastDamageTick < 20) {// 20 ticks = 1 second
                return;
            }
            lastDamageTick = this.tickCount;

            // The amount is BALL_PLANT_DMG with type GENERIC, and no status effect is applied.
            mcUtils.dealDamage(level(), entity, DamageTypes.GENERIC, DamagesValues.BALL_PLANT_DMG);
            this.discard(); // Remove the projectile after use
        }
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        this.discard();
    }
}
