/*
 * A throwable projectile that trails snowflake particles. When it hits a block other than leaves,
 * the server hands that block's position and the TAPIS_ICE mod block to
 * BlocksUtils.placeBlockGround, then discards the projectile. The particle type, particle count
 * and block are class constants, so construction needs only the entity type and level. A discard
 * task queued through FuryMod each tick also removes it. The save-data overrides add no fields of
 * their own, so only the parent's projectile state is written and read.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.BlockHitResult;

public class TapisIce extends ThrowableItemProjectile {
    private static final BlocksUtils blocksUtils = new BlocksUtils();

    /**
     * ModBlocks.TAPIS_ICE.get() runs once, when the class initialises, and the result is shared by
     * all instances.
     */
    private static final Block BLOCK_TO_PLACE = ModBlocks.TAPIS_ICE.get();
    private static final SimpleParticleType PARTICLE_TYPE = ParticleTypes.SNOWFLAKE;
    private static final int PARTICLE_NUMBER = 3;

    public TapisIce(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Three snowflakes are sent per server tick with a very small spread of 0.02 on each axis
        // and a speed of 0, which keeps the trail tight around the projectile.
        if (this.level() instanceof ServerLevel projectileLevel)
            projectileLevel.sendParticles(
                    PARTICLE_TYPE,
                    this.getX(), this.getY(), this.getZ(),
                    PARTICLE_NUMBER,
                    0.02, 0.02, 0.02,
                    0.0
            );

        // A task with a delay argument of 400 is queued on every tick. Each one checks the side
        // again before discarding.
        FuryMod.queueServerWork(400, () -> {
            if (!this.level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        // Leaves get no block, and this method does not discard the projectile on them, so it
        // continues until a queued task removes it.
        if (!(this.level().getBlockState(blockHitResult.getBlockPos()).getBlock() instanceof LeavesBlock)) {
            if (this.level() instanceof ServerLevel serverLevel) {
                blocksUtils.placeBlockGround(serverLevel, blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ(),
                        BLOCK_TO_PLACE);
                // The discard runs only on the server and only after placement has been attempted.
                this.discard();
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // The call is only passed to the parent. This class stores nothing extra, because its
        // settings are all constants.
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }
}
