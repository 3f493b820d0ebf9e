/*
 * Models a thrown projectile that trails cherry-leaf particles from the server each tick. When it
 * hits a block other than leaves, BlocksUtils.placeBlockGround places the AOE_PLANTF block at that
 * position and the projectile discards itself. Each tick also queues a delayed removal through
 * FuryMod.queueServerWork.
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

public class AoePlantf extends ThrowableItemProjectile {

    private final static BlocksUtils blocksUtils = new BlocksUtils();
    /**
     * Resolved once, at class initialisation, and shared by every instance; getDefaultItem simply
     * returns ITEM.
     */
    private final static Block BLOCK_TO_PLACE = ModBlocks.AOE_PLANTF.get();
    private final static Item ITEM = ModItems.AOE_PLANTF.get();
    private final static SimpleParticleType PARTICLE_TYPE = ParticleTypes.CHERRY_LEAVES;
    private final static int PARTICLE_NUMBER = 4;

    public AoePlantf(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return ITEM;
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    PARTICLE_TYPE,         // particle type
                    getX(), getY(), getZ(),               // origin
                    PARTICLE_NUMBER,                       // count
                    0.1, 0.1, 0.2,                         // dx, dy, dz
                    0.0                                    // speed
            );
        }
        // Since tick fires every tick on both sides, one task with delay 400 is queued each time.
        // The isClientSide check at run time restricts discarding to the server instance.
        FuryMod.queueServerWork(400, () -> {
            if (!level().isClientSide()) {
                discard();
            }
        });
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        // A leaf block causes no placement and no discard, so the projectile stays in the world
        // after touching it.
        if (!(level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock)) {
            if (level() instanceof ServerLevel) {
                ServerLevel level = (ServerLevel) level();
                // The coordinates passed are those of the block actually struck; discard comes
                // after placement and only on the server.
                blocksUtils.placeBlockGround(level, blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ(), BLOCK_TO_PLACE);
                discard();
            }
        }
    }
}
