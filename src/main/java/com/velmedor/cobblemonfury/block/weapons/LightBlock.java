/*
 * A block with no behaviour of its own: every state gives off light level 15, the maximum, and it
 * has the gravel sound, 1.0 hardness and 10.0 blast resistance.
 */
package com.velmedor.cobblemonfury.block.weapons;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Glowing, non-colliding light left on the ground where a light shot lands.
 */
public class LightBlock extends Block {

    public LightBlock() {
        // No collision and no occlusion let entities and sight pass through it.
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .lightLevel(s -> 15)
                .noCollission()
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

}
