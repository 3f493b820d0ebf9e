/*
 * A throwable projectile that trails large smoke particles. On hitting a block other than leaves,
 * the server hands that block's coordinates and the TAPIS_FIRE mod block to
 * BlocksUtils.placeBlockGround, then removes the projectile. The block, particle type and count
 * are class constants, so the only constructor inputs are the entity type and level. A discard
 * task queued through FuryMod on every tick is the other way it is removed.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.BlockHitResult;

public class TapisFire extends ThrowableItemProjectile {
    private static final BlocksUtils blocksUtils = new BlocksUtils();

    /**
     * ModBlocks.TAPIS_FIRE.get() is resolved once, at class initialisation, and every instance
     * reuses it.
     */
    private static final Block BLOCK_TO_PLACE = ModBlocks.TAPIS_FIRE.get();
    private static final SimpleParticleType PARTICLE_TYPE = ParticleTypes.LARGE_SMOKE;
    private static final int PARTICLE_NUMBER = 1;

    public TapisFire(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {
            // One smoke particle is sent each server tick at the projectile's own position. The
            // spreads of 0.1, 0.1 and 0.2 make the trail a little wider along Z, and the speed is
            // 0.
            projectileLevel.sendParticles(
                    PARTICLE_TYPE,
                    this.getX(), this.getY(), this.getZ(),
                    PARTICLE_NUMBER,
                    0.1, 0.1, 0.2,
                    0.0
            );
        }
        // This is queued anew on every tick with a delay argument of 400, and the lambda checks
        // the side before discarding.
        FuryMod.queueServerWork(400, () -> {
            if (!this.level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        // A leaves hit places nothing and skips the discard below, so the projectile carries on
        // until a queued task removes it.
        if (!(this.level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock)) {
            if (this.level() instanceof ServerLevel serverLevel) {
                // The coordinates are those of the struck block itself, taken from the hit
                // result's block position.
                blocksUtils.placeBlockGround(serverLevel, blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ(),
                        BLOCK_TO_PLACE);
                // The projectile is removed only on the server and only after the placement call.
                this.discard();
            }
        }
    }
}
