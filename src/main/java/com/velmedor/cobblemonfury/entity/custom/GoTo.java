/*
 * A configurable throwable projectile that leaves a particle trail in flight. When it strikes a
 * block that is not leaves, the server passes the hit position and a configured block to
 * BlocksUtils.placeBlockGround. The constructor fixes the particle settings and the block for the
 * projectile's whole life. tick sends particles and queues a delayed discard through FuryMod, and
 * onHitBlock removes the projectile on every block it hits.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.BlockHitResult;

public class GoTo extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();

    /**
     * Particle settings are sent every server tick. particleRange is passed as the x, y and z
     * spread alike, so the trail spreads the same amount on every axis.
     */
    private final SimpleParticleType particleType;
    private final int particleNumber;
    private final double particleRange;
    private final double particleSpeed;

    /**
     * The block handed to placeBlockGround on impact. It is fixed at construction and shared by
     * every hit of this instance.
     */
    private final Block blockToPlace;

    public GoTo(EntityType<? extends ThrowableItemProjectile> entityType, Level level,
                SimpleParticleType particleType, int particleNumber, double particleRange, double particleSpeed,
                double damageMultiplier, Block blockToPlace) {
        super(entityType, level);
        this.particleType = particleType;
        this.particleNumber = particleNumber;
        this.particleRange = particleRange;
        this.particleSpeed = particleSpeed;
        this.blockToPlace = blockToPlace;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // This is set again every tick, after the parent tick has already moved the projectile.
        this.setNoGravity(true);
        // Particles are sent only from the server side. On the client the level is not a
        // ServerLevel, so this step is skipped.
        if (this.level() instanceof ServerLevel projectileLevel) {
            projectileLevel.sendParticles(
                    particleType,
                    this.getX(),
                    this.getY(), this.getZ(),
                    particleNumber,
                    particleRange, particleRange, particleRange,
                    particleSpeed
            );
        }
        // A discard task is queued on every tick with a delay argument of 200, so each tick adds
        // one more task. The lambda checks the side again before discarding.
        FuryMod.queueServerWork(200, () -> {
            if (!this.level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        super.playerTouch(entity);
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        // Leaves are passed over without placing anything. The discard below still runs, so the
        // projectile ends on leaves too.
        if (!(this.level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock)) {
            if (this.level() instanceof ServerLevel serverLevel) {
                // The integer coordinates passed here are those of the struck block itself, not of
                // the face or the neighbouring air block.
                blocksUtils.placeBlockGround(serverLevel, blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ(),
                        blockToPlace);
            }
        }
        this.discard();
    }
}
