// Stand-in for Minecraft's net.minecraft.world.entity.decoration.ItemFrame: a frame in a block
// space, holding one stack.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ItemFrame extends Entity {
	public static final EntityType<ItemFrame> TYPE = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("item_frame"),
			EntityType.Builder.<ItemFrame>of((type, level) -> new ItemFrame(level, BlockPos.ZERO, Direction.NORTH), MobCategory.MISC).sized(0.5F, 0.5F).build("item_frame"));

	private ItemStack item = ItemStack.EMPTY;
	private final Direction direction;
	private final BlockPos pos;

	public ItemFrame(Level level, BlockPos pos, Direction direction) {
		super(TYPE, level);
		this.direction = direction;
		this.pos = pos;
		setPos(pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5);
	}

	public ItemStack getItem() { return item; }

	/** Puts the stack in the frame and, as the game does, tells the blocks around the frame's block. */
	public void setItem(ItemStack stack) {
		// Keeps the given stack itself, whereas Minecraft's ItemFrame stores a one-item copy of
		// it.
		item = stack;
		level().updateNeighbourForOutputSignal(pos, Blocks.AIR);
	}

	public Direction getDirection() { return direction; }

	@Override
	public void tick() {
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	/**
	 * Nothing is read or saved here, whereas Minecraft's ItemFrame keeps its item and facing in
	 * the tag.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}
}
