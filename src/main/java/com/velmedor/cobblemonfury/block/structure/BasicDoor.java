/*
 * A door block that is close to unbreakable, with hardness 10000, and emits light level 1. It does
 * nothing on its own until a neighbor update comes in. At that point a redstone signal pointing up
 * from the block below plays an enderman teleport sound and removes this block and the four
 * positions above it.
 */
package com.velmedor.cobblemonfury.block.structure;

import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BasicDoor extends Block {
    public BasicDoor() {
        super(BlockBehaviour.Properties.of().instrument(NoteBlockInstrument.BASEDRUM).sound(SoundType.BONE_BLOCK).strength(10000F, 100F).noOcclusion().lightLevel(s -> 1)
                .isRedstoneConductor((bs, br, bp) -> false).forceSolidOn().hasPostProcess((bs, br, bp) -> true).emissiveRendering((bs, br, bp) -> true));
    }

    private final McUtils mcUtils = new McUtils();

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        // The base placement logic runs only on the server; on the client, placement does nothing
        // here.
        if (level instanceof ServerLevel l) {
            super.onPlace(state, level, pos, oldState, moving);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block BlockChanged, BlockPos posChanged, boolean isMoving) {
        // A redstone signal from below removes the five-block door column
        if (level.hasSignal(pos.below(), Direction.UP)) {
            mcUtils.playSound(level, pos.getX(), pos.getY(), pos.getZ(), "entity.enderman.teleport");
            // These five positions are cleared whatever block they hold; nothing checks that they
            // are door blocks.
            mcUtils.despawn(level, pos);
            mcUtils.despawn(level, pos.above());
            mcUtils.despawn(level, pos.above(2));
            mcUtils.despawn(level, pos.above(3));
            mcUtils.despawn(level, pos.above(4));
        }
    }
}
