/*
 * A sensor block that compares two item frames and switches a block four below it. When a neighbor
 * change arrives, it looks for item frames in the block cell just above and in the cell three
 * below. If both cells hold a frame, it compares the description IDs of their items. A match plays
 * a teleport sound and sets stone at four below; a mismatch sets air there. If either cell has no
 * frame, nothing changes. The ordinary neighborChanged hook is emptied, so only onNeighborChange
 * reacts.
 */
package com.velmedor.cobblemonfury.block.structure;

import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.AABB;

public class ItemFrameEmettor extends Block {
    public ItemFrameEmettor() {
        super(BlockBehaviour.Properties.of().instrument(NoteBlockInstrument.BASEDRUM).sound(SoundType.BONE_BLOCK).strength(10000F, 100F).noOcclusion().lightLevel(s -> 1)
                .isRedstoneConductor((bs, br, bp) -> false).forceSolidOn().hasPostProcess((bs, br, bp) -> true).emissiveRendering((bs, br, bp) -> true));
    }

    private final McUtils mcUtils = new McUtils();

    @Override
    public void onNeighborChange(BlockState state, LevelReader level, BlockPos pos, BlockPos neighbor) {
        // Each neighbor change writes debug text to standard output.
        System.out.println("old");
        System.out.println(level.getBlockEntity(pos.above()));
        // The hook gets only a LevelReader; if it is not a full Level, no frames are searched and
        // only the base handling runs.
        if (level instanceof Level l) {
            // AABB built from a BlockPos covers exactly that one block cell; with several frames
            // there, only the first in the list is compared.
            List<ItemFrame> ifListUp = l.getEntitiesOfClass(ItemFrame.class, new AABB(pos.above()));
            List<ItemFrame> ifListDown = l.getEntitiesOfClass(ItemFrame.class, new AABB(pos.below(3)));

            // Matching items in both frames place stone four blocks below, otherwise air
            if (!ifListDown.isEmpty() && !ifListUp.isEmpty()) {
                System.out.println(ifListUp.getFirst().getItem().getDescriptionId());
                System.out.println(ifListDown.getFirst().getItem().getDescriptionId());
                // The comparison is by description ID, so stack count and other item data are
                // ignored; for example, a diamond above and a diamond below give stone at
                // pos.below(4).
                if (ifListUp.getFirst().getItem().getDescriptionId().equals(ifListDown.getFirst().getItem().getDescriptionId())) {
                    mcUtils.playSound(l, pos.getX(), pos.getY(), pos.getZ(), "entity.enderman.teleport");
                    l.setBlock(pos.below(4), Blocks.STONE.defaultBlockState(), 3);
                } else {
                    // Flag 3 on both branches sends the change to clients and updates neighbors.
                    l.setBlock(pos.below(4), Blocks.AIR.defaultBlockState(), 3);
                }
            }

        }
        super.onNeighborChange(state, level, pos, neighbor);
    }

    /**
     * Left empty, so standard neighbor updates cause no reaction from this block.
     */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block BlockChanged, BlockPos posChanged, boolean isMoving) {
    }


}
