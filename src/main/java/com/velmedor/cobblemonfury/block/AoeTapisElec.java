/*
 * An electric-type block that sends small spark bursts climbing up its column on the server. A
 * scheduled tick then plays a custom electric explosion sound and fills a square with TAPIS_ELEC
 * blocks. onPlace queues three bursts at rising heights and schedules the tick 136 game ticks
 * ahead. tick passes the position to despawn, plays the sound, and places the full square.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class AoeTapisElec extends Block {

    /**
     * Only mcUtils is per instance. blocksUtils is static and shared by every AoeTapisElec.
     */
    private final McUtils mcUtils = new McUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();
    
    public AoeTapisElec()
    {
        // Has a destroy time of 1.0 and keeps collision. It renders emissive and full-bright like
        // the other tapis blocks.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.GRAVEL)
        .strength(1.0f, 10)
        .noOcclusion()
        .hasPostProcess((bs, br, bp) -> true)
        .emissiveRendering((bs, br, bp) -> true)
        .isRedstoneConductor((bs, br, bp) -> false));
    }
    
    @Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        int x = pos.getX();
		int z = pos.getZ();
		int y = pos.getY();

       // Sparks are broadcast from the server level only, and the locals x, y, z captured above
       // feed the lambdas.
       if (world instanceof ServerLevel level) {
			// Each burst adds 0.5 to X and Z to centre on the block column. Heights go y, y+1, y+2
			// at delays 25, 50, 75, so the sparks climb one block per step. Each burst sends 3
			// particles with a tight 0.1 by 0.01 spread.
			FuryMod.queueServerWork(25, () -> {
				level.sendParticles(ModParticlesTypes.SPARK_PARTICLES.get(), x + 0.5, y, z + 0.5, 3, 0.1, 0.01, 0.1, 0.01);
			});
			FuryMod.queueServerWork(50, () -> {
				level.sendParticles(ModParticlesTypes.SPARK_PARTICLES.get(), x + 0.5, y+1, z + 0.5, 3, 0.1, 0.01, 0.1, 0.01);
			});
			FuryMod.queueServerWork(75, () -> {
				level.sendParticles(ModParticlesTypes.SPARK_PARTICLES.get(), x + 0.5, y+2, z + 0.5, 3, 0.1, 0.01, 0.1, 0.01);
			});
		}
        // Vanilla calls tick() 136 game ticks after placement, and that call is what lays the
        // square of electric blocks.
        world.scheduleTick(pos, this, 136);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        mcUtils.playSound(world,pos.getX(), pos.getY(), pos.getZ(), "cobblemonfury:explosion_elec");
        // Unlike the dark cross, this fills a full square of size 5 with TAPIS_ELEC.
        blocksUtils.placeBlocksInSquareFull(world, pos.getX(), pos.getY(), pos.getZ(), 5,ModBlocks.TAPIS_ELEC.get());
		super.tick(blockstate, world, pos, random);
	}
}
