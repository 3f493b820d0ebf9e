package com.velmedor.cobblemonfury.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Non-colliding marker left where a GO_TO shot lands; nothing reads it and it carries no
 * behaviour of its own.
 */
public class GoToBlock extends Block {

    public GoToBlock()
    {
        // No collision, so entities pass through the marker. Hardness is 1 and blast resistance
        // 10.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.GRAVEL)
        .strength(1.0f, 10)
        .noCollission()
        .noOcclusion()
        .isRedstoneConductor((bs, br, bp) -> false));
    }
}
