/*
 * A short-lived ground mark: placing it sends one burst of particles and schedules a single tick
 * 80 ticks (4 seconds) later, and that tick hands this position to McUtils.despawn. Entities pass
 * through it, and it reads and changes nothing else.
 */
package com.velmedor.cobblemonfury.block.tapis;

import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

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
 * Non-colliding dug-earth carpet with no effect: a puff of stone-dig particles when placed, then
 * it removes itself after 80 ticks.
 */
public class TapisStoneDig extends Block {

    public TapisStoneDig() {
        // These are the same properties as the damaging carpets, but there is no entity handling:
        // no collision, no occlusion, and the block never conducts redstone.
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .noCollission()
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // 0.25 of 16 makes the shape 1/64 of a block thick across the whole block.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        // The particles come out at the block's centre, 0.1 of a block up, which is above the
        // shape's top at about 0.016 of a block.
        super.onPlace(blockstate, world, pos, oldState, moving);
        // Sent only from a server level; the same particles the tunnel goal leaves behind.
        ParticlesUtils.spawnParticle(world, ModParticlesTypes.TAPIS_STONE_DIG.get(), pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, 10, 0.3, 0.05, 0.3, 0.01);
        world.scheduleTick(pos, this, 80);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // This runs once, from the tick scheduled in onPlace.
        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
