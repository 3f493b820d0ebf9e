// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names,
// registered under their minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each is a plain Block apart from the redstone block, so water, fire and grass get none of the
 * game's flowing, burning or spreading behaviour.
 */
public class Blocks {
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollission()));
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F)));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().strength(0.6F)));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F)));
	public static final Block SHORT_GRASS = register("short_grass", new Block(BlockBehaviour.Properties.of().noCollission()));
	public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().noCollission()));
	public static final Block FIRE = register("fire", new Block(BlockBehaviour.Properties.of().noCollission().lightLevel(s -> 15)));
	public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of().noOcclusion()));
	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)) {
		@Override
		protected boolean isSignalSource(BlockState state) { return true; }

		@Override
		protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
	});

	private static Block register(String id, Block block) {
		return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
	}
}
