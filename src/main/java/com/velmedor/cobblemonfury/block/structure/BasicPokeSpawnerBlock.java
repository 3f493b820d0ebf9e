package com.velmedor.cobblemonfury.block.structure;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Spawner block for structures that cannot practically be mined; it carries no behaviour of its own.
 */
public class BasicPokeSpawnerBlock extends Block {
    public BasicPokeSpawnerBlock() {
        // forceSolidOn keeps it counted as solid even though it does not occlude. It gives off a
        // faint light of 1 and resists explosions at 100.
        super(BlockBehaviour.Properties.of().instrument(NoteBlockInstrument.BASEDRUM).sound(SoundType.BONE_BLOCK).strength(10000F, 100F).noOcclusion().lightLevel(s -> 1)
                .isRedstoneConductor((bs, br, bp) -> false).forceSolidOn().hasPostProcess((bs, br, bp) -> true).emissiveRendering((bs, br, bp) -> true));
    }
}
