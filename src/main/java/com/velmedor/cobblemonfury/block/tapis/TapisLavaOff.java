/*
 * Acts only through a single scheduled block tick. onPlace arms that tick, and tick swaps this
 * block for the carpet, so between the two the tile neither damages nor affects anything.
 */
package com.velmedor.cobblemonfury.block.tapis;

import com.velmedor.cobblemonfury.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Harmless, non-colliding warning tile that turns into the lava carpet (ModBlocks.TAPIS_LAVA) on
 * its own position after 40 ticks.
 */
public class TapisLavaOff extends Block {

    public TapisLavaOff() {
        // The post-process and emissive flags make the tile render at full brightness whatever the
        // light around it.
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .noCollission()
                .noOcclusion()
                .hasPostProcess((bs, br, bp) -> true)
                .emissiveRendering((bs, br, bp) -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Units are sixteenths of a block, so the outline is a full square only 0.25 of a pixel
        // tall.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        // The game delivers the tick only if this block is still at the position, so breaking the
        // tile first means no carpet appears.
        world.scheduleTick(pos, this, 40);
    }

    /**
     * Flag 3 both updates neighbours and sends the change to clients.
     */
    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The carpet placed here schedules its own removal when it is placed.
        world.setBlock(pos, ModBlocks.TAPIS_LAVA.get().defaultBlockState(), 3);
        super.tick(blockstate, world, pos, random);
    }

}
