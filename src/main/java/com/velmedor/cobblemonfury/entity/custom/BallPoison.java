/*
 * A projectile that keeps gravity and trails one poison particle per tick. If it hits a block
 * other than leaves on the server, it lays a square of TAPIS_POISON blocks around the hit position
 * through BlocksUtils, then removes itself. Touching a player runs only the base behaviour, so the
 * block patch is its only effect. A removal task with a 200-tick delay is queued on each tick so
 * that a ball that never lands still ends.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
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

public class BallPoison extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();

    public BallPoison(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Trail settings are fixed constants: one particle with zero spread and zero speed, so each
     * tick puts exactly one particle at the ball's position.
     */
    private final SimpleParticleType particleType = ModParticlesTypes.BALL_POISON_PARTICLES.get();
    private final int particleNumber = 1;
    private final double particleRange = 0.0;
    private final double particleSpeed = 0.0;
    /**
     * Looked up from ModBlocks each time an instance is constructed.
     */
    private final Block blockToPlace = ModBlocks.TAPIS_POISON.get();

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        // There is no setNoGravity call here, so unlike the other balls this one falls in an arc
        // and is meant to land on blocks.
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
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
        // A new task is queued on each tick; it discards only when the level is not client side.
        FuryMod.queueServerWork(200, () -> {
            if (!level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void playerTouch(Player entity) {
        // Only the inherited behaviour runs, so players take no damage or effect from this ball.
        super.playerTouch(entity);
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        // The block at the hit position is checked, and a leaves block skips placement so nothing
        // is laid inside a tree canopy; the ball is still discarded below.
        if (!(level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock))
            if (level() instanceof ServerLevel level) {
            // Size 3 is passed with the hit block's coordinates; how the square is laid out is
            // left to placeBlocksInSquareFull.
            blocksUtils.placeBlocksInSquareFull(
                        level,
                        blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(),
                        blockHitResult.getBlockPos().getZ(),
                        3,
                        blockToPlace
                );
            }
        // Outside both ifs, so every block hit ends the projectile whether or not blocks were
        // placed.
        this.discard();
    }
}
