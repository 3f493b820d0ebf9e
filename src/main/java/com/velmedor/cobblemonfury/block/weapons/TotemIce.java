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
 * Ice totem placed by the player: 40 ticks after it is placed it freezes and hurts (ice type) the
 * living non-player entities within 5 blocks, then removes itself.
 */
public class TotemIce extends Block {

    /**
     * With no noCollission and no getShape override, it keeps the full-cube shape and blocks
     * movement.
     */
    public TotemIce() {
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
     * AABB(pos) grown by 5 is 11 blocks per side. For a totem at (0, 64, 0) it spans x and z from
     * -5 to 6 and y from 59 to 70. The totem goes only after every target is hit.
     */
    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The sound plays every time the totem fires, even when nothing is in range, at the
        // block's integer coordinates.
        McUtils.playSound(world, pos.getX(), pos.getY(), pos.getZ(), "cobblemonfury:ice360");

        // The box reaches 5 blocks each way from the totem's block; players are never hit.
        for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(5))) {
            // Only players are skipped. Owned Pokémon and all other mobs in range are hit.
            if (target instanceof Player)
                continue;
            EffectsUtils.applyFreeze(target, DamagesValues.TOTEM_ICE_EFFECT_DURATION);
            McUtils.dealDamageWithType(world, target, DamagesValues.TOTEM_ICE_DMG, "ice");
        }

        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
