// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block with values
// for its properties; calls pass through to the block.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
	private final Block block;
	private final Map<String, Comparable<?>> values;
	private final StateDefinition<Block, BlockState> definition;

	BlockState(Block block, StateDefinition<Block, BlockState> definition, Map<String, Comparable<?>> values) {
		this.block = block;
		this.definition = definition;
		this.values = values;
	}

	public Block getBlock() { return block; }

	public boolean is(Block other) { return block == other; }

	public boolean isAir() { return block == Blocks.AIR; }

	public boolean hasProperty(Property<?> property) { return values.containsKey(property.getName()); }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property.getName());
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
		return (T) value;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!hasProperty(property)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
		if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
		Map<String, Comparable<?>> copy = new TreeMap<>(values);
		copy.put(property.getName(), value);
		return definition.stateOf(copy);
	}

	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moved) { block.onPlace(this, level, pos, oldState, moved); }
	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { block.onRemove(this, level, pos, newState, moved); }
	public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }
	public void entityInside(Level level, BlockPos pos, Entity entity) { block.entityInside(this, level, pos, entity); }
	/** A right click on the block with nothing used from the hand. */
	public net.minecraft.world.InteractionResult useWithoutItem(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
	public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moved) { block.neighborChanged(this, level, pos, neighbor, neighborPos, moved); }
	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return block.getCollisionShape(this, level, pos, CollisionContext.empty()); }
	/**
	 * Gives zero unless isSignalSource says yes, while the game's state asks the block's getSignal
	 * directly.
	 */
	public int getSignal(BlockGetter level, BlockPos pos, Direction direction) { return block.isSignalSource(this) ? block.getSignal(this, level, pos, direction) : 0; }

	@Override
	public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
