/*
 * A temporary block that runs a timed ice burst where it is placed. On the server, placement
 * queues four snowflake particle squares of sizes 1, 3, 5 and 7, one every 30 ticks. Placement
 * also schedules one block tick 144 ticks later. That tick removes the block, plays the ice
 * explosion sound and lays TAPIS_ICE blocks along a size-7 square outline, matching the last
 * particle square. Nothing here ties the queued particle tasks to the block still being there, so
 * they run on their own timers.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class AoeTapisIce extends Block {
    public AoeTapisIce() {
        super(
                BlockBehaviour.Properties.of()
                        .instrument(NoteBlockInstrument.BASEDRUM)
                        .sound(SoundType.STONE)
                        .strength(2.0F, 10.0F)
                        .noOcclusion()
                        .hasPostProcess((bs, br, bp) -> true)
                        .emissiveRendering((bs, br, bp) -> true)
                        .isRedstoneConductor((bs, br, bp) -> false));
    }

    /**
     * Per-instance helper used only by tick; the particle and block helpers are static and shared
     * by every instance.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        // Only a ServerLevel can take the particle work, so a client-side placement queues no
        // particles but still schedules the tick below.
        if (world instanceof ServerLevel level) {
            // Snowflake squares grow outward every 30 ticks before the block triggers
            FuryMod.queueServerWork(30, () -> {
                // Each wave grows the square size by 2 (1, 3, 5, 7), so the ring steps one block
                // further out per wave.
                particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.SNOWFLAKE, 10);
            });

            FuryMod.queueServerWork(60, () -> {
                particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.SNOWFLAKE, 10);
            });

            FuryMod.queueServerWork(90, () -> {
                particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.SNOWFLAKE, 10);
            });

            FuryMod.queueServerWork(120, () -> {
                particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.SNOWFLAKE, 10);
            });
        }

        // 144 ticks falls 24 ticks after the last particle wave at 120, so the full size-7 square
        // has shown before the ice appears.
        world.scheduleTick(pos, this, 144);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The block clears itself first. Its outline size 7 matches the widest particle square, so
        // the ice lands where the final snowflakes were shown.
        mcUtils.despawn(world, pos);
        mcUtils.playSound(world, pos.getX(), pos.getY(), pos.getZ(), "cobblemonfury:explosion_ice");
        blocksUtils.placeBlocksInSquareContour(world, pos.getX(), pos.getY(), pos.getZ(), 7, ModBlocks.TAPIS_ICE.get());
        super.tick(blockstate, world, pos, random);
    }
}
