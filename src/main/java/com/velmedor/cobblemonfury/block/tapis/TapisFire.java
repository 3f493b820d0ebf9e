/*
 * Makes a thin, glowing fire carpet with no collision that burns players overlapping it and
 * expires on its own. On the server, placement sends one burst of BALL_FIRE_PARTICLES and starts a
 * chain of four more bursts through queued server work. It also schedules a tick 80 game ticks
 * later, which is 4 seconds, and that tick calls despawn on the carpet's position. FlowerFire
 * fills a square zone with these when its own tick fires.
 */
package com.velmedor.cobblemonfury.block.tapis;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TapisFire extends Block {

    private final McUtils mcUtils = new McUtils();

    public TapisFire() {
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
        // Coordinates are in sixteenths, so the outline is a full-footprint plate 1/64 of a block
        // high. With collision switched off, this shape does not block entities.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        if (world instanceof ServerLevel level) {
            level.sendParticles(ModParticlesTypes.BALL_FIRE_PARTICLES.get(), pos.getX(), pos.getY(), pos.getZ(), 3, 0.3D, 0.3D, 0.3D, 0.0D);
            scheduleParticles(level, pos, 4, 20);
        }

        world.scheduleTick(pos, this, 80);
    }

    /**
     * Each queued job sends one burst and then queues the next with times reduced by one. A first
     * call with times = 4 therefore yields four bursts after the one in onPlace, and a times value
     * of zero or less queues nothing. Each job is queued from inside the previous one, so the
     * bursts are chained rather than queued all at once.
     */
    private void scheduleParticles(ServerLevel world, BlockPos pos, int times, int delay) {
        if (times > 0) {
            FuryMod.queueServerWork(delay, () -> {
                world.sendParticles(ModParticlesTypes.BALL_FIRE_PARTICLES.get(), pos.getX(), pos.getY(), pos.getZ(), 3, 0.3D, 0.3D, 0.3D, 0.0D);
                scheduleParticles(world, pos, times - 1, delay);
            });
        }
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity instanceof Player) {
            // Only players are affected, and applyFire receives 5 on every entityInside callback
            // while a player overlaps the carpet.
            mcUtils.applyFire(entity, 5);
        }

        super.entityInside(state, level, pos, entity);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
