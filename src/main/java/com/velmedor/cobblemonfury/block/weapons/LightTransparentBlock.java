package com.velmedor.cobblemonfury.block.weapons;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Invisible light left along the path of a light shot: full light, no collision, no occlusion, and
 * no outline, so it can be neither walked into nor aimed at.
 */
public class LightTransparentBlock extends Block {

    public LightTransparentBlock() {
        // No collision also keeps the light shot from hitting the trail block it lays where it is.
        super(BlockBehaviour.Properties.of()
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .lightLevel(s -> 15)
                .noCollission()
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

}
