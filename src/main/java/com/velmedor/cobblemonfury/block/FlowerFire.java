/*
 * Makes a fire flower with no collision that runs a timed burst once placed. On the server it
 * queues four flame particle rings of growing size. It also schedules a block tick 144 game ticks
 * later, which is 7.2 seconds at 20 per second. That tick calls despawn on the flower's position,
 * plays an explosion sound there and fills a size-5 square zone with TAPIS_FIRE blocks, which then
 * run their own burn-and-expire cycle.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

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

public class FlowerFire extends Block {

    private final McUtils mcUtils = new McUtils();

    public FlowerFire() {
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.FLOWERING_AZALEA)
                .strength(0.2F, 10.0F)
                .noCollission()
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        // The pattern variable hands the queued lambdas a ServerLevel. Placement on a client level
        // queues no particle work, but scheduleTick below sits outside this check and still runs.
        if (world instanceof ServerLevel level) {
            // The four calls pair rising first arguments 30, 60, 90 and 120 with square sizes 1,
            // 3, 5 and 7, so the ring widens step by step.
            FuryMod.queueServerWork(30, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.FLAME, 10));
            FuryMod.queueServerWork(60, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.FLAME, 10));
            FuryMod.queueServerWork(90, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.FLAME, 10));
            FuryMod.queueServerWork(120, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.FLAME, 10));
        }

        world.scheduleTick(pos, this, 144);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        mcUtils.playSoundVol1(world, pos.getX(), pos.getY(), pos.getZ(), "entity.generic.explode");
        mcUtils.placeBlocksInSquareZone(world, pos.getX(), pos.getY(), pos.getZ(), 5, ModBlocks.TAPIS_FIRE.get());

        super.tick(blockstate, world, pos, random);
    }

}
