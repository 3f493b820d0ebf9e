package com.velmedor.cobblemonfury.block.weapons;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Invisible light left along the path of a light shot: full light, no collision, no occlusion.
 */
public class LightTransparentBlock extends Block {

    /**
     * This is the same as LightBlock but with no note-block instrument. The light level is 15
     * whatever the state.
     */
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

}
