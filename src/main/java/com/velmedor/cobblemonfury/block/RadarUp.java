package com.velmedor.cobblemonfury.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Radar block (up variant) that psychic Pokémon leave at random spots near them; it carries no
 * behaviour of its own.
 */
public class RadarUp extends Block {

    public RadarUp()
    {
        // Same properties as RadarDown: drawn fully bright whatever the surrounding light, easy to
        // break, and not a redstone conductor.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.STONE)
        .strength(1.0f, 10)
        .noOcclusion()
        .hasPostProcess((bs, br, bp) -> true)
        .emissiveRendering((bs, br, bp) -> true)
        .isRedstoneConductor((bs, br, bp) -> false));
    }
}
