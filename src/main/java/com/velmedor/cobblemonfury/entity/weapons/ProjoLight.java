/*
 * Projectile that leaves a light trail and marks where it lands. Each tick it emits light
 * particles and, on the server, places a light transparent block at its current position when that
 * position holds air. When it hits a block it passes the hit block's coordinates and the light
 * block to BlocksUtils.placeBlockGround, then discards itself. No timed removal is queued, so
 * nothing here removes it except a block hit.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class ProjoLight extends ThrowableItemProjectile {

    public ProjoLight(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    private static final McUtils mcUtils = new McUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();
    private static final String REPLACEABLE_BLOCKS = "minecraft:air,minecraft:short_grass,minecraft:grass,minecraft:tall_grass,minecraft:snow";

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ModParticlesTypes.LIGHT_PARTICLES.get(),
                    this.getX(), this.getY(), this.getZ(),
                    10, 0.1, 0.1, 0.2, 0);
        }

        // Only plain air is replaced, so a trail block is never put over fluids or other blocks.
        // Only the server places it; clients get the change from there.
        if (!this.level().isClientSide() && this.level().getBlockState(BlockPos.containing(this.getX(),this.getY(),this.getZ())).getBlock() == Blocks.AIR) {
            // Flag 3 updates neighbours and sends the change to clients; at most one block is
            // placed per tick, in the block that holds the projectile's centre.
            this.level().setBlock(BlockPos.containing(this.getX(),this.getY(),this.getZ()), ModBlocks.LIGHT_TRANSPARENT_BLOCK.get().defaultBlockState(), 3);
        }

    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);

        BlockPos hitPosAbove = BlockPos.containing(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY() + 1, blockHitResult.getBlockPos().getZ());

        if(this.level() instanceof ServerLevel level) {
            // This runs only on the server. placeBlockGround gets the hit block's own coordinates,
            // not the block above it, and decides where the light block ends up.
            blocksUtils.placeBlockGround(level,blockHitResult.getBlockPos().getX(),blockHitResult.getBlockPos().getY(),blockHitResult.getBlockPos().getZ(),ModBlocks.LIGHT_BLOCK.get());
        }

        // The discard runs on both sides after the placement, so a projectile lands only once.
        this.discard();

    }


}
