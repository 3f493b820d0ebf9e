/*
 * A fire-type block that shows a widening flame ring on the server. A scheduled tick then plays a
 * custom fire explosion sound and scatters TAPIS_LAVA blocks around itself. onPlace queues four
 * growing particle squares and schedules the tick 144 game ticks out. tick passes the position to
 * despawn, plays the sound, and calls the random square placement, so the layout of lava blocks
 * can differ each time.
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

public class AoeTapisFire extends Block {

    /**
     * mcUtils is per instance, while particlesUtils and blocksUtils are static and shared by every
     * AoeTapisFire.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();
    
    public AoeTapisFire()
    {
        // Has a destroy time of 2.0 with normal collision, and uses emissive full-bright rendering
        // like the dark tapis block.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.STONE)
        .strength(2.0f, 10)
        .noOcclusion()
        .hasPostProcess((bs, br, bp) -> true)
        .emissiveRendering((bs, br, bp) -> true)
        .isRedstoneConductor((bs, br, bp) -> false));
    }

    @Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        if (world instanceof ServerLevel level) {

			// The flame square grows 1, 3, 5, 7 across delays 30 to 120, ending before the
			// explosion tick is due.
			FuryMod.queueServerWork(30, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(60, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(90, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(120, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.FLAME, 10);
			});
		}
        // Requests the tick() below after 144 game ticks. Nothing is scattered until it runs.
        world.scheduleTick(pos, this, 144);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        mcUtils.playSound(world,pos.getX(), pos.getY(), pos.getZ(), "cobblemonfury:explosion_fire");
        // Calls the randomised variant with 7 and 35, unlike the fixed cross and full-square
        // patterns of the other tapis blocks.
        blocksUtils.placeBlocksInSquareRandomly(world, pos.getX(), pos.getY(), pos.getZ(), 7,35,ModBlocks.TAPIS_LAVA.get());
		super.tick(blockstate, world, pos, random);
	}
}
