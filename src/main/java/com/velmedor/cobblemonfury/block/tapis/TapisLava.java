package com.velmedor.cobblemonfury.block.tapis;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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
 * Glowing, non-colliding lava carpet that sets the entities inside it alight and hurts them (fire
 * type), then removes itself after 80 ticks.
 */
public class TapisLava extends Block {

    public TapisLava() {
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

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Outline only. Without collision, entityInside fires for any entity overlapping the block
        // space, not only this quarter-pixel layer.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        world.scheduleTick(pos, this, 80);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Wild Pokémon are spared, as in the other attack areas, so the Pokémon that lays the
        // carpet is not hit by it; players, owned Pokémon and other mobs are. Runs on every tick
        // of contact: the effect is renewed and the damage is held back by the target's
        // invulnerability time, until the carpet goes.
        if (level instanceof ServerLevel serverLevel && entity instanceof LivingEntity livingEntity
                && !(entity instanceof PokemonEntity pokemon && pokemon.getOwner() == null)) {
            // EffectsUtils.applyFire takes ticks, unlike McUtils.applyFire which takes seconds.
            EffectsUtils.applyFire(livingEntity, DamagesValues.TAPIS_LAVA_EFFECT_DURATION);
            // The fire damage is dealt separately from the burning applied above. The burning is
            // renewed even on ticks when this hit is held back.
            McUtils.dealDamageWithType(serverLevel, livingEntity, DamagesValues.TAPIS_LAVA_DMG, "fire");
        }

        super.entityInside(state, level, pos, entity);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // Removed once, at the tick scheduled on placement. After that, contact neither sets
        // entities alight nor hurts them.
        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
