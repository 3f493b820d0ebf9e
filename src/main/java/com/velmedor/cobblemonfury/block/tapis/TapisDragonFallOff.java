package com.velmedor.cobblemonfury.block.tapis;

import com.velmedor.cobblemonfury.entity.custom.ProjoGenericFall;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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

/**
 * Thin warning tile that drops a falling dragon projectile (ModEntities.DRAGON_FALL) onto itself
 * when placed; the projectile deals its area damage when it lands on this tile. The tile removes
 * itself after 100 ticks, once the projectile has landed.
 */
public class TapisDragonFallOff extends Block {

    public TapisDragonFallOff() {
        // No noCollission(): the projectile only lands on blocks with a collision shape, which
        // here is the thin shape below.
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .noOcclusion()
                .hasPostProcess((bs, br, bp) -> true)
                .emissiveRendering((bs, br, bp) -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // With no noCollission, this thin shape is also the collision shape. Entities stand on a
        // layer a quarter of a pixel high.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        // Spawned only on the server. The client learns of the projectile from the server.
        if (world instanceof ServerLevel level) {
            ProjoGenericFall projectile = ModEntities.DRAGON_FALL.get().create(level);
            // create may return null. Then only the tile appears, and it still removes itself at
            // its scheduled tick.
            if (projectile != null) {
                // Straight down with no spread from 15 blocks above the tile's centre, so the
                // projectile's path crosses the tile. With its 0.99 drag per tick a speed of 0.5
                // covers the 15 blocks in about 36 ticks, well within its 100-tick lifetime.
                McUtils.shootProjectile(projectile, level, pos.getX() + 0.5, pos.getY() + 15, pos.getZ() + 0.5, 0, -1, 0, 0.5, 0.0F);
            }
        }

        // The projectile does not remove the tile, and it must still be here when the projectile
        // lands, so it goes after the projectile's whole lifetime.
        world.scheduleTick(pos, this, 100);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The tile is removed whether or not a projectile was made or has landed.
        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
