/*
 * A dark-type block that, once placed, grows a ring of dragon-breath particles on the server.
 * After a scheduled tick it plays a custom dark explosion sound and lays TAPIS_DARK blocks in a
 * cross around itself. onPlace queues the four bursts and schedules the tick 144 game ticks out.
 * tick then passes the position to despawn, plays the sound, and places the cross. It deals no
 * damage itself, so any effect comes from the blocks it places.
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

public class AoeTapisDark extends Block {

    /**
     * mcUtils is per instance, while the particle and block helpers are static and shared.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();
    
    public AoeTapisDark()
    {
        // A sturdier block than the plants: a destroy time of 2.0, normal collision, and
        // full-bright emissive rendering.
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

			// Square size 1, 3, 5, 7 at delays 30 to 120 widens the particle outline step by step.
			FuryMod.queueServerWork(30, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.DRAGON_BREATH, 10);
			});
			FuryMod.queueServerWork(60, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.DRAGON_BREATH, 10);
			});
			FuryMod.queueServerWork(90, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.DRAGON_BREATH, 10);
			});
			FuryMod.queueServerWork(120, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.DRAGON_BREATH, 10);
			});
		}
        // Requests the tick() below after 144 game ticks. Without it the cross of blocks is never
        // placed.
        world.scheduleTick(pos, this, 144);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // despawn is called for the position before the sound and the placement, so the cross is
        // laid after the block's own cleanup step.
        mcUtils.despawn(world, pos);
        mcUtils.playSound(world,pos.getX(), pos.getY(), pos.getZ(), "cobblemonfury:explosion_dark");
        // Size 5 is passed with TAPIS_DARK as the block to place, and the pattern is centred on
        // this block's position.
        blocksUtils.placeBlocksInCross(world, pos.getX(), pos.getY(), pos.getZ(), 5,ModBlocks.TAPIS_DARK.get());
		super.tick(blockstate, world, pos, random);
	
	}
}
