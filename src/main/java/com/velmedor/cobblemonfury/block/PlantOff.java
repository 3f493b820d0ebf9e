/*
 * Makes a glowing ground plate that, once placed, sends a cloud of cherry leaf particles four
 * blocks above itself. It also schedules a tick 100 game ticks later, which is 5 seconds. On that
 * tick it calls despawn on its own position and picks one of three flower layouts at random: fire
 * flowers, ice lines around a central fire flower, or a poison square with wind flowers beyond it.
 * The flowers then run their own timers, so one plate starts a chain of blocks.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PlantOff extends Block {

    private final McUtils mcUtils = new McUtils();

    public PlantOff() {
        // Unlike the flowers, collision is left on, so the thin shape below is also what entities
        // stand on. Light level 15 is the maximum. Emissive rendering and post-processing are
        // switched on for every state.
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .lightLevel(s -> 15)
                .noOcclusion()
                .hasPostProcess((bs, br, bp) -> true)
                .emissiveRendering((bs, br, bp) -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Coordinates are in sixteenths of a block, so the plate covers the full footprint and is
        // 0.25/16, or 1/64, of a block high.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        if (world instanceof ServerLevel level) {
            level.sendParticles(
                    ParticleTypes.CHERRY_LEAVES,          // 1. Type de particule
                    pos.getX(), pos.getY() + 4, pos.getZ(),        // 2. Position (x, y, z)
                    50,                                              // 3. Nombre de particules
                    1.0, 1.0, 1.0,                        // 4. Décalages x, y, z
                    0                                            // 5. Vitesse initiale des particules
            );
        }

        world.scheduleTick(pos, this, 100);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);

        // Mth.nextInt includes both ends, so rand is 1, 2 or 3 and exactly one of the three
        // branches below runs.
        int rand = Mth.nextInt(RandomSource.create(), 1, 3);

        if (rand == 1) {
            flowersFire(world, pos.getX(), pos.getY(), pos.getZ());
        } else if (rand == 2) {
            flowersIce(world, pos.getX(), pos.getY(), pos.getZ());
        } else if (rand == 3) {
            flowersPoison(world, pos.getX(), pos.getY(), pos.getZ());
        }

        super.tick(blockstate, world, pos, random);
    }

    /**
     * Places four fire flowers 3 blocks out along +x, -x, +z and -z. For a plate at (0, 64, 0)
     * they land at (3, 64, 0), (-3, 64, 0), (0, 64, 3) and (0, 64, -3).
     */
    private void flowersFire(ServerLevel world, int x, int y, int z) {
        mcUtils.placeBlockGround(world, x + 3, y, z, ModBlocks.FLOWER_FIRE.get());
        mcUtils.placeBlockGround(world, x - 3, y, z, ModBlocks.FLOWER_FIRE.get());
        mcUtils.placeBlockGround(world, x, y, z + 3, ModBlocks.FLOWER_FIRE.get());
        mcUtils.placeBlockGround(world, x, y, z - 3, ModBlocks.FLOWER_FIRE.get());
    }

    private void flowersIce(ServerLevel world, int x, int y, int z) {
        // Each line starts 4 blocks out and has length 3. The last argument is false for the two
        // lines offset on x and true for the two lines offset on z.
        mcUtils.placeBlocksInLineGround(world, x + 4, y, z, 3, ModBlocks.FLOWER_ICE.get(), false);
        mcUtils.placeBlocksInLineGround(world, x - 4, y, z, 3, ModBlocks.FLOWER_ICE.get(), false);
        mcUtils.placeBlocksInLineGround(world, x, y, z + 4, 3, ModBlocks.FLOWER_ICE.get(), true);
        mcUtils.placeBlocksInLineGround(world, x, y, z - 4, 3, ModBlocks.FLOWER_ICE.get(), true);

        // The plate's own position receives a fire flower, not an ice one.
        mcUtils.placeBlockGround(world, x, y, z, ModBlocks.FLOWER_FIRE.get());
    }

    private void flowersPoison(ServerLevel world, int x, int y, int z) {
        // A size-5 square of poison flowers is centred on the plate, and a wind flower goes 7
        // blocks out on each axis.
        mcUtils.placeBlocksInSquareZone(world, x, y, z, 5, ModBlocks.FLOWER_POISON.get());

        mcUtils.placeBlockGround(world, x + 7, y, z, ModBlocks.FLOWER_WIND.get());
        mcUtils.placeBlockGround(world, x - 7, y, z, ModBlocks.FLOWER_WIND.get());
        mcUtils.placeBlockGround(world, x, y, z + 7, ModBlocks.FLOWER_WIND.get());
        mcUtils.placeBlockGround(world, x, y, z - 7, ModBlocks.FLOWER_WIND.get());
    }

}
