// Stand-in for Minecraft's net.minecraft.world.level.Level: a flat world (solid ground below
// groundY, air above) with a block map, entities, scheduled block ticks, and the particles, sounds
// and explosions it was asked for kept in lists that a test can read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
	/** A particle burst the level was asked to show. */
	public record ParticleRecord(ParticleOptions type, double x, double y, double z, int count) { }
	/** A sound the level was asked to play. */
	public record SoundRecord(SoundEvent sound, double x, double y, double z, float volume) { }
	/** An explosion that happened here. */
	public record ExplosionRecord(double x, double y, double z, float radius) { }

	public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }

	public final RandomSource random = RandomSource.create();
	public final List<ParticleRecord> particles = new ArrayList<>();
	public final List<SoundRecord> sounds = new ArrayList<>();
	public final List<ExplosionRecord> explosions = new ArrayList<>();

	public final boolean isClientSide;
	private final int groundY;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final DamageSources damageSources = new DamageSources(this);
	protected long gameTime;

	private record ScheduledTick(BlockPos pos, Block block, long due) { }

	public Level(boolean clientSide, int groundY) {
		this.isClientSide = clientSide;
		this.groundY = groundY;
	}

	@Override
	public boolean isClientSide() { return isClientSide; }

	public long getGameTime() { return gameTime; }

	public RandomSource getRandom() { return random; }

	@Override
	public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }

	public DamageSources damageSources() { return damageSources; }

	public int getGroundY() { return groundY; }

	// ---- blocks

	@Override
	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null) return state;
		return (pos.getY() < groundY ? Blocks.STONE : Blocks.AIR).defaultBlockState();
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) { return null; }

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		blocks.put(pos, state);
		if (!isClientSide) {
			if (old.getBlock() != state.getBlock()) old.onRemove(this, pos, state, false);
			state.onPlace(this, pos, old, false);
		}
		// The flags are ignored: all six neighbours always get neighborChanged, where the game
		// sends it only when the flags ask for it.
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			BlockState ns = getBlockState(n);
			ns.handleNeighborChanged(this, n, state.getBlock(), pos, false);
		}
		return true;
	}

	/** What a comparator-read change at pos (an item frame's item) tells the six blocks around it. */
	public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
		// Tells all six sides, where the game tells only the four horizontal ones and also reaches
		// the block past a redstone conductor.
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			BlockState ns = getBlockState(n);
			ns.getBlock().onNeighborChange(ns, this, n, pos);
		}
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		// Nothing here advances gameTime or runs ticks on its own; a due tick fires only when
		// runBlockTicks is called.
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/** Runs the block ticks that are due, when the block is still there. */
	public void runBlockTicks() {
		List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due <= gameTime).toList();
		scheduledTicks.removeAll(due);
		for (ScheduledTick t : due) {
			BlockState state = getBlockState(t.pos);
			if (state.is(t.block) && this instanceof net.minecraft.server.level.ServerLevel server) state.tick(server, t.pos, random);
		}
	}

	public boolean hasSignal(BlockPos pos, Direction direction) {
		// Reads only the block's own signal; the game also counts power passed in through a
		// redstone conductor.
		return getBlockState(pos).getSignal(this, pos, direction) > 0;
	}

	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		int top = groundY;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.getX() == x && p.getZ() == z && !e.getValue().isAir()) top = Math.max(top, p.getY() + 1);
		}
		return top;
	}

	// ---- entities

	@Override
	public boolean addFreshEntity(Entity entity) {
		if (entities.contains(entity) || entity.isRemoved()) return false;
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
		entities.add(entity);
		return true;
	}

	public List<Entity> getAllEntities() { return List.copyOf(entities); }

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities) {
			if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
		}
		return found;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> true);
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
	}

	public List<Player> players() {
		return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
	}

	public Player getNearestPlayer(Entity entity, double distance) {
		return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), distance, false);
	}

	public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativeOnly) {
		// The boolean is ignored; the game uses it to leave out creative players, and always
		// leaves out spectators.
		return players().stream()
				.filter(p -> distance < 0 || p.distanceToSqr(x, y, z) < distance * distance)
				.min(Comparator.comparingDouble(p -> p.distanceToSqr(x, y, z))).orElse(null);
	}

	// ---- effects the players would see or hear

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new SoundRecord(sound, x, y, z, volume));
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		sounds.add(new SoundRecord(sound, x, y, z, volume));
	}

	/** Hurts the living entities within the radius, less the further they stand. */
	public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		// Blocks are left standing, the interaction is ignored and there is no knockback; damage
		// also skips the game's measure of how much of the entity the blast reaches.
		explosions.add(new ExplosionRecord(x, y, z, radius));
		Vec3 center = new Vec3(x, y, z);
		double reach = radius * 2.0;
		for (LivingEntity e : getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(reach))) {
			double impact = 1.0 - Math.sqrt(e.distanceToSqr(center)) / reach;
			if (impact > 0) e.hurt(damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
		}
	}

	public ChunkSource getChunkSource() { return ChunkSource.ALL_LOADED; }

	/** Every chunk of the flat stand-in world is loaded. */
	public static class ChunkSource {
		static final ChunkSource ALL_LOADED = new ChunkSource();

		public boolean hasChunk(int chunkX, int chunkZ) { return true; }
	}
}
