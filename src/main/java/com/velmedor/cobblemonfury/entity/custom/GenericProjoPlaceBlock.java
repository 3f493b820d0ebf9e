/*
 * A configurable projectile that keeps gravity and trails caller-chosen particles. If it hits a
 * block other than leaves on the server, it places the caller-chosen block through
 * BlocksUtils.placeBlockGround, then removes itself. Touching a player runs only the base
 * behaviour, so placing the block is its whole effect. Its trail fields and block are fixed at
 * construction. A removal task with a 200-tick delay is queued each tick so a ball that never
 * lands still goes away.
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

public class GenericProjoPlaceBlock extends ThrowableItemProjectile {
     private static final McUtils mcUtils = new McUtils();// todo rename to utils
    private static final BlocksUtils blocksUtils = new BlocksUtils();// todo rename to utils

    private final SimpleParticleType particleType;
    private final int particleNumber;
    private final double particleRange;
    private final double particleSpeed;

    /**
     * Passed in by the caller, so one class serves any block placed on landing.
     */
    private final Block blockToPlace;

    /**
     * Stores the four trail settings and the block to place in final fields; the entity type and
     * level go to the superclass.
     */
    public GenericProjoPlaceBlock(
            EntityType<? extends ThrowableItemProjectile> pEntityType,
            Level pLevel,
            SimpleParticleType particleType,
            int particleNumber,
            double particleRange,
            double particleSpeed,
            double damageMultiplier,
            Block blockToPlace
    ) {
        super(pEntityType, pLevel);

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
        // There is no setNoGravity call, so the projectile falls and lands instead of flying
        // straight.
        super.tick();
        // spawn particles or other effects
        if (level() instanceof ServerLevel serverLevel) {
            // The same particleRange value is applied on x, y and z.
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
        // Queued again on every tick; it discards only when the level is not client side.
        FuryMod.queueServerWork(200, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        // Only the inherited behaviour runs; players take no damage or effect.
        super.playerTouch(entity);
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        // A hit on leaves skips placement, so nothing lands in tree canopies, but the discard
        // below still runs.
        if (!(level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock))
            if (level() instanceof ServerLevel level) {
                // Passes the hit block's coordinates; where exactly the block ends up relative to
                // them is decided by placeBlockGround.
                blocksUtils.placeBlockGround(
                        level,
                        blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(),
                        blockHitResult.getBlockPos().getZ(),
                        blockToPlace
                );
            }
        // Outside both ifs, so every block hit removes the projectile, whether or not a block was
        // placed.
        this.discard();
    }
}
