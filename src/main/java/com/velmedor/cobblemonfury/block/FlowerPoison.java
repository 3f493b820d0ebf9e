/*
 * Makes a poison flower with no collision that hurts players standing in it and times out on its
 * own. Placement schedules a tick 320 game ticks later, which is 16 seconds, and that tick calls
 * despawn on the flower's position. Unlike the ice flower, contact never calls despawn, so the
 * flower keeps hurting players until the timer runs out. PlantOff fills a square zone with these.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class FlowerPoison extends Block {

    private final McUtils mcUtils = new McUtils();

    public FlowerPoison() {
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
        if (entity instanceof Player) {
            // Runs on every entityInside callback while a player overlaps the block, each time
            // passing 2.0 damage with the sweet berry bush damage type; non-players are skipped.
            mcUtils.dealDamage(level, entity, DamageTypes.SWEET_BERRY_BUSH, 2f);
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
