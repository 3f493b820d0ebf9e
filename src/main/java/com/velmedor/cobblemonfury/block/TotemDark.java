package com.velmedor.cobblemonfury.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Totem block for structures (registered as both totem_fire and totem_dark) that cannot
 * practically be mined; it carries no behaviour of its own.
 */
public class TotemDark extends Block {

    public TotemDark()
    {
        // Light level 1 barely lights the surroundings, while emissive rendering still draws the
        // block itself fully bright. Blast resistance is 100.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.BONE_BLOCK)
        .strength(10000F, 100F)
        .noOcclusion()
        .lightLevel(s -> 1)
        .hasPostProcess((bs, br, bp) -> true)
        .emissiveRendering((bs, br, bp) -> true)
        .isRedstoneConductor((bs, br, bp) -> false));
    }
}
