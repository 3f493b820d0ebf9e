package com.velmedor.cobblemonfury.block.weapons;

import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.AABB;

/**
 * Electric totem placed by the player: 40 ticks after it is placed it gives the electric effect to
 * and hurts (electric type) the living non-player entities within 5 blocks, then removes itself.
 */
public class TotemElec extends Block {

    /**
     * With no noCollission and no getShape override, it keeps the full-cube shape and blocks
     * movement.
     */
    public TotemElec() {
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.STONE)
                .strength(1.0F, 10.0F)
                .noOcclusion()
                .hasPostProcess((bs, br, bp) -> true)
                .emissiveRendering((bs, br, bp) -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    /**
     * 40 ticks is 2 seconds at 20 ticks a second.
     */
    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        // The charge: a totem broken before the tick fires does nothing.
        world.scheduleTick(pos, this, 40);
    }

    /**
     * AABB(pos) is the 1 by 1 by 1 cell grown by 5 each way, 11 blocks per side. For a totem at
     * (0, 64, 0) it spans x and z from -5 to 6 and y from 59 to 70. An entity only partly inside
     * still counts.
     */
    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The box reaches 5 blocks each way from the totem's block; players are never hit.
        for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(5))) {
            // Only players are skipped. Owned Pokémon and all other mobs in range are hit.
            if (target instanceof Player)
                continue;
            EffectsUtils.applyElec(target, DamagesValues.TOTEM_ELEC_EFFECT_DURATION);
            McUtils.dealDamageWithType(world, target, DamagesValues.TOTEM_ELEC_DMG, "electric");
        }

        // This comes after the loop, so every target is hit before the totem goes. It runs once
        // per placement.
        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
