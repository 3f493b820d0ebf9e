// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: the overridable
// block callbacks, and the Properties builder that keeps what it is given.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected final boolean hasCollision;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
		this.hasCollision = properties.hasCollision;
	}

	public Properties properties() { return properties; }

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	/**
	 * Empty here; the game's default drops the block entity when the block changes.
	 */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return hasCollision ? state.getShape(level, pos) : Shapes.empty();
	}

	protected boolean isSignalSource(BlockState state) {
		return false;
	}

	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.core.Direction direction) {
		return 0;
	}

	/** The block settings; each builder call is kept. */
	public static class Properties {
		boolean hasCollision = true;
		boolean canOcclude = true;
		float destroyTime;
		float explosionResistance;
		SoundType soundType = SoundType.STONE;
		NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		/**
		 * Always true by default here; the game's default asks whether the state's collision shape
		 * is a full block.
		 */
		StatePredicate isRedstoneConductor = (s, l, p) -> true;
		StatePredicate hasPostProcess = (s, l, p) -> false;
		StatePredicate emissiveRendering = (s, l, p) -> false;
		boolean forceSolidOn;

		public static Properties of() { return new Properties(); }

		public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
		public Properties noOcclusion() { canOcclude = false; return this; }
		public Properties strength(float time, float resistance) { destroyTime = time; explosionResistance = resistance; return this; }
		public Properties strength(float both) { return strength(both, both); }
		public Properties sound(SoundType type) { soundType = type; return this; }
		public Properties instrument(NoteBlockInstrument value) { instrument = value; return this; }
		public Properties lightLevel(ToIntFunction<BlockState> emission) { lightEmission = emission; return this; }
		public Properties isRedstoneConductor(StatePredicate p) { isRedstoneConductor = p; return this; }
		public Properties hasPostProcess(StatePredicate p) { hasPostProcess = p; return this; }
		public Properties emissiveRendering(StatePredicate p) { emissiveRendering = p; return this; }
		public Properties forceSolidOn() { forceSolidOn = true; return this; }

	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}
}
