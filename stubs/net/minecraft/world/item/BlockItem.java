// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: the item of a block; place() puts
// the block down.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() { return block; }

	/** Places the block at the position and takes one from the stack. */
	public boolean place(Level level, BlockPos pos, ItemStack stack) {
		// Only air is replaced here; the real item also places into replaceable blocks.
		if (!level.getBlockState(pos).isAir()) return false;
		level.setBlock(pos, block.defaultBlockState(), 3);
		stack.shrink(1);
		return true;
	}
}
