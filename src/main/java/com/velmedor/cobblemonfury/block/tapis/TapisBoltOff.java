package com.velmedor.cobblemonfury.block.tapis;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Non-colliding warning tile for a lightning strike: shows the bolt warning entity when placed,
 * then after 40 ticks strikes its own position (bolt entity, electric damage to the living
 * entities on the tile) and removes itself.
 */
public class TapisBoltOff extends Block {

    public TapisBoltOff() {
        super(BlockBehaviour.Properties.of()
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.GRAVEL)
                .strength(1.0F, 10.0F)
                .noCollission()
                .noOcclusion()
                .hasPostProcess((bs, br, bp) -> true)
                .emissiveRendering((bs, br, bp) -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This thin layer is only the outline. With noCollission there is nothing to stand on, and
        // entities walk through the tile.
        return box(0, 0, 0, 16, 0.25, 16);
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

        if (world instanceof ServerLevel level) {
            // The warning entity removes itself after 40 ticks, the same tick the strike lands.
            ModEntities.BOLT_OFF.get().spawn(level, pos, MobSpawnType.MOB_SUMMONED);
        }

        // Block ticks only run on the server. The strike below therefore happens once, even though
        // this is scheduled on either side.
        world.scheduleTick(pos, this, 40);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // The thunder plays at the block's corner coordinates, not its centre.
        McUtils.playSound(world, pos.getX(), pos.getY(), pos.getZ(), "entity.lightning_bolt.thunder");
        ModEntities.BOLT.get().spawn(world, pos, MobSpawnType.MOB_SUMMONED);

        // Only entities overlapping the tile's own block space are struck. Wild Pokémon are spared,
        // like in the other attack areas, since the tiles are laid around the Pokémon that casts
        // them.
        for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(pos))) {
            if (target instanceof PokemonEntity pokemon && pokemon.getOwner() == null)
                continue;
            // Each target is struck once, since this tick is scheduled only once per placement.
            McUtils.dealDamageWithType(world, target, DamagesValues.TAPIS_BOLT_DMG, "electric");
        }

        // The tile removes itself here. Nothing schedules the tick again, so the strike never
        // repeats.
        McUtils.despawn(world, pos);
        super.tick(blockstate, world, pos, random);
    }

}
