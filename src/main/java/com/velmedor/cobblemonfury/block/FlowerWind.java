/*
 * Makes a wind flower with no collision that, once placed, queues four growing rings of effect
 * particles on the server. It also schedules a tick 144 game ticks later. That tick calls despawn
 * on the flower's position, then finds every player in a box around the block centre and passes
 * each one to teleportPlayer with a value of 7. PlantOff places four of these 7 blocks out around
 * a poison square.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FlowerWind extends Block {

    private final McUtils mcUtils = new McUtils();

    public FlowerWind() {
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
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        // The check gives the queued lambdas a typed ServerLevel to capture, while scheduleTick
        // below sits outside it.
        if (world instanceof ServerLevel level) {
            // Rising first arguments 30 to 120 are paired with square sizes 1, 3, 5 and 7, the
            // same pattern the fire flower uses with flames.
            FuryMod.queueServerWork(30, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.EFFECT, 10));
            FuryMod.queueServerWork(60, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.EFFECT, 10));
            FuryMod.queueServerWork(90, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.EFFECT, 10));
            FuryMod.queueServerWork(120, () -> mcUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.EFFECT, 10));
        }

        world.scheduleTick(pos, this, 144);
    }

    /**
     * Takes long coordinates, so the int block coordinates passed from tick widen without loss.
     */
    private void pushPlayer(ServerLevel level, long x, long y, long z) {
        // Half a block is added on each axis so the search box is centred on the block rather than
        // on its corner.
        Vec3 blockCenter = new Vec3(x + 0.5, y + 0.5, z + 0.5);
        // A zero-size box at the centre, inflated by 3.5, spans 7 blocks per axis. For a block at
        // x = 10 it runs from 7.0 to 14.0, covering blocks 7 through 13 on x. The always-true
        // filter keeps every player found.
        List<Player> players = level.getEntitiesOfClass(
                Player.class,
                new AABB(blockCenter, blockCenter).inflate(3.5),
                entity -> true
        );

        for (Player player : players) {
            mcUtils.teleportPlayer(level, player, 7);
        }
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        pushPlayer(world, pos.getX(), pos.getY(), pos.getZ());
        super.tick(blockstate, world, pos, random);
    }

}
