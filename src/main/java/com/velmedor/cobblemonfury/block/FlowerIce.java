/*
 * Makes an ice flower with no collision that either reacts to a player or times out. Placement
 * schedules a tick 320 game ticks later, which is 16 seconds. Both that tick and player contact
 * end in the same despawn call on the flower's position. PlantOff places these in lines around
 * itself.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class FlowerIce extends Block {

    private final McUtils mcUtils = new McUtils();

    public FlowerIce() {
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.FLOWERING_AZALEA)
                .strength(0.2F, 10.0F)
                .noCollission()
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only players count here; other entities get just the base entityInside behaviour.
        if (entity instanceof Player) {
            mcUtils.applyFreeze(entity, 200);
            // This is the same despawn call the scheduled tick makes, issued right after
            // applyFreeze(entity, 200), so a touching player does not wait for the 320-tick timer.
            mcUtils.despawn(level, pos);
        }

        super.entityInside(state, level, pos, entity);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        world.scheduleTick(pos, this, 320);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
    }

}
