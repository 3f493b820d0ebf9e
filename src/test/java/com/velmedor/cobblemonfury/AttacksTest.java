/*
 * Runs the mod's attack procedures, and the projectiles and blocks they create, in a live test
 * server, then checks the results through entities, blocks, health and effects. Helpers build a
 * caster, launch an attack's numbered phases 18 ticks apart, and poll the level on every tick to
 * collect each entity or block that appears, since many results exist only briefly. When a test
 * runs several attacks in a row, long server.tick calls between them keep one attack's results out
 * of the next check. The last group covers the launcher's phase counting, ground placement and
 * circling movement that the attacks depend on.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.velmedor.cobblemonfury.entity.custom.BallDark;
import com.velmedor.cobblemonfury.entity.custom.BallFire;
import com.velmedor.cobblemonfury.entity.custom.TapisFire;
import com.velmedor.cobblemonfury.entity.custom.TornadoEntity;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.attacks.AllTypeAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.DarkAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.ElecAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.FireAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.NormalAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PsyAttacks;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils.QuadConsumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class AttacksTest extends FuryTestBase {
	/** A wild Pokémon of an unlisted species standing still at (x, z): the attacks' caster. */
	private PokemonEntity attacker(String type, double x, double z) {
		// withTypes(type, null) gives the caster a single type, which each test picks to match the
		// attack class it calls.
		PokemonEntity p = new PokemonEntity(level, new Pokemon("Caster", 30).withTypes(type, null));
		p.moveTo(x, GROUND, z);
		// Clearing the AI goals keeps the caster from walking off, so distances measured from (x,
		// z) still hold when the assertions run.
		p.goalSelector.getAvailableGoals().clear();
		level.addFreshEntity(p);
		return p;
	}

	/**
	 * An owned Pokémon that keeps its goals; the explosion test uses it as a bystander that is not
	 * wild.
	 */
	private PokemonEntity owned(ServerPlayer owner, double x, double z) {
		PokemonEntity p = new PokemonEntity(level, new Pokemon("Pet", 30).withOwner(owner));
		p.moveTo(x, GROUND, z);
		level.addFreshEntity(p);
		return p;
	}

	/** Runs phases from..to of an attack, 18 ticks apart as the fury goals launch them. */
	private void phases(QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> attack, PokemonEntity caster,
			LivingEntity target, int from, int to) {
		// Phases go in as long because the attack signature takes a Long. No tick follows the last
		// phase, so the caller can check right after it. For example, from 1 to 3 runs phase 1, 18
		// ticks, phase 2, 18 ticks, phase 3.
		for (int phase = from; phase <= to; phase++) {
			attack.accept(level, caster, target, (long) phase);
			if (phase < to) server.tick(18);
		}
	}

	/** Every entity of the class seen in the level while ticking, by id. */
	private <T extends Entity> Map<UUID, T> watchEntities(Class<T> type, int ticks) {
		// Keyed by UUID, so an entity counts once however many ticks it lives. Insertion order
		// keeps entities in the order first seen, and putIfAbsent keeps the first instance seen.
		Map<UUID, T> seen = new LinkedHashMap<>();
		for (int t = 0; t <= ticks; t++) {
			// The scan at t == 0 runs before any tick, so ticks = 0 inspects only the current
			// state, and ticks = 18 gives 18 ticks with 19 scans.
			if (t > 0) server.tick();
			for (Entity e : level.getAllEntities()) if (type.isInstance(e)) seen.putIfAbsent(e.getUUID(), type.cast(e));
		}
		return seen;
	}

	/** Every cell within 20 blocks of the origin, near the ground, that held the block while ticking. */
	private Set<BlockPos> watchBlocks(Block block, int ticks) {
		Set<BlockPos> seen = new HashSet<>();
		for (int t = 0; t <= ticks; t++) {
			if (t > 0) server.tick();
			// The box is x and z from -20 to 20 and y from GROUND - 1 to GROUND + 2, which is 41 *
			// 41 * 4 = 6724 cells per scan. A block outside it is never seen.
			for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) for (int y = GROUND - 1; y <= GROUND + 2; y++) {
				BlockPos pos = new BlockPos(x, y, z);
				if (level.getBlockState(pos).is(block)) seen.add(pos);
			}
		}
		return seen;
	}

	private boolean is(int x, int z, Block block) {
		// Checks only the cell ground(x, z), so the same block one level higher does not match.
		return level.getBlockState(ground(x, z)).is(block);
	}

	// ---- job 19: the attacks, by mechanism

	@Test
	void singleAndTripleShotsFlyAtThePlayer() {
		FireAttacks fire = new FireAttacks();
		PokemonEntity caster = attacker("fire", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		// The move number is set by hand before phase 1; phase 4 must bring it back to 0, which
		// ends the move.
		McUtils.setNumberNbt(caster, "move", 1);
		fire.ATK_S_RANGED_fireball(level, caster, player, 1);
		fire.ATK_S_RANGED_fireball(level, caster, player, 2);
		// With 0 ticks this is one snapshot taken right after phase 2, so the single ball must
		// already exist.
		List<BallFire> single = new ArrayList<>(watchEntities(BallFire.class, 0).values());
		assertEquals(1, single.size());
		// The player stands 6 blocks along +x, so a ball aimed at them has a clearly positive x
		// speed.
		assertTrue(single.get(0).getDeltaMovement().x > 0.4, "flies toward the player");
		assertTrue(caster.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		server.tick(40);
		fire.ATK_S_RANGED_fireball(level, caster, player, 4);
		assertEquals(0, McUtils.getNumberNbt(caster, "move"));

		server.tick(100);
		McUtils.setNumberNbt(caster, "move", 1);
		fire.ATK_M_RANGED_tripleFireball(level, caster, player, 1);
		fire.ATK_M_RANGED_tripleFireball(level, caster, player, 2);
		// Balls seen over 18 ticks after phase 2 and one tick after phase 3 are merged by UUID. A
		// ball present in both windows counts once, and three are required in total.
		Map<UUID, BallFire> balls = watchEntities(BallFire.class, 18);
		fire.ATK_M_RANGED_tripleFireball(level, caster, player, 3);
		balls.putAll(watchEntities(BallFire.class, 1));
		assertEquals(3, balls.size(), "three fire balls");
		fire.ATK_M_RANGED_tripleFireball(level, caster, player, 4);
		assertEquals(0, McUtils.getNumberNbt(caster, "move"));
	}

	@Test
	void spinFiresEighteenBallsAllAroundAndLineVolleyFiresFourAlongTheAxis() {
		DarkAttacks dark = new DarkAttacks();
		PokemonEntity caster = attacker("dark", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		dark.ATK_S_GLOBAL_ball_spin(level, caster, player, 1);
		dark.ATK_S_GLOBAL_ball_spin(level, caster, player, 2);
		// The 80-tick watch catches balls that are fired over time rather than all at once.
		List<BallDark> spin = new ArrayList<>(watchEntities(BallDark.class, 80).values());
		assertEquals(18, spin.size());
		// A ball faster than 0.5 must appear in each of the four horizontal directions, showing
		// the 18 balls spread all around rather than in one arc.
		assertTrue(spin.stream().anyMatch(b -> b.getDeltaMovement().x > 0.5) && spin.stream().anyMatch(b -> b.getDeltaMovement().x < -0.5)
				&& spin.stream().anyMatch(b -> b.getDeltaMovement().z > 0.5) && spin.stream().anyMatch(b -> b.getDeltaMovement().z < -0.5));

		server.tick(60);
		dark.ATK_M_RANGED_multiple_line_projo(level, caster, player, 1);
		List<BallDark> line = new ArrayList<>(watchEntities(BallDark.class, 0).values());
		assertEquals(4, line.size());
		for (BallDark b : line) {
			// Every ball must head along +x toward the player and start within 4.5 blocks of the
			// caster's z, the spread across the line.
			assertTrue(b.getDeltaMovement().x > 0.3 && Math.abs(b.getZ() - 0.5) <= 4.5, "along +x, within 4 blocks across");
		}
	}

	@Test
	void volcanoAndAoeLobsLandAndPlaceTheirBlocks() {
		FireAttacks fire = new FireAttacks();
		PokemonEntity caster = attacker("fire", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		fire.ATK_S_GLOBAL_volcano_tapis(level, caster, player, 1);
		assertTrue(caster.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(3, watchEntities(TapisFire.class, 40).size(), "three carpet projectiles, 12 ticks apart");
		Set<BlockPos> carpets = watchBlocks(ModBlocks.TAPIS_FIRE.get(), 60);
		assertFalse(carpets.isEmpty());
		// A carpet may land on an earlier carpet, so GROUND + 1 is accepted as well as GROUND.
		assertTrue(carpets.stream().allMatch(p -> p.getY() == GROUND || p.getY() == GROUND + 1), "on the ground or on a carpet");

		server.tick(100);
		fire.ATK_M_GLOBAL_aoe_block(level, caster, player, 1);
		Set<BlockPos> aoe = watchBlocks(ModBlocks.AOE_FIRE.get(), 80);
		// The area attack leaves exactly one block, on the ground level.
		assertEquals(1, aoe.size());
		assertEquals(GROUND, aoe.iterator().next().getY());
	}

	@Test
	void chargeThenExplodeHitsTheTargetAndSparesWildPokemon() {
		PokemonEntity caster = attacker("fire", 0.5, 0.5);
		ServerPlayer player = player(3.5, 0.5);
		float health = player.getHealth();
		// Phases 1 and 2 come through the helper; phase 3 is called by hand after 18 ticks so that
		// health can be checked before the blast.
		phases(new FireAttacks()::ATK_M_MELEE_particle_explosion, caster, player, 1, 2);
		assertTrue(caster.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(health, player.getHealth(), "nothing before the explosion");
		server.tick(18);
		new FireAttacks().ATK_M_MELEE_particle_explosion(level, caster, player, 3);
		assertTrue(player.getHealth() < health);
		assertTrue(player.getRemainingFireTicks() > 0);

		// Entities caught in the blast go to the callback, except wild Pokémon.
		PokemonEntity pet = owned(player, -2.5, 0.5);
		PokemonEntity wild = attacker("normal", 0.5, 3.5);
		PsyAttacks psy = new PsyAttacks();
		psy.ATK_S_MELEE_particle_explosion(level, caster, player, 1);
		// Only phases 1 and 3 are called; the confusion must come from phase 3.
		psy.ATK_S_MELEE_particle_explosion(level, caster, player, 3);
		assertTrue(pet.hasEffect(MobEffects.CONFUSION) && player.hasEffect(MobEffects.CONFUSION));
		assertFalse(wild.hasEffect(MobEffects.CONFUSION));
		assertFalse(caster.hasEffect(MobEffects.CONFUSION));
	}

	@Test
	void warningTilesAroundInFourAndInALine() {
		ElecAttacks elec = new ElecAttacks();
		Block tile = ModBlocks.TAPIS_BOLT_OFF.get();
		PokemonEntity caster = attacker("electric", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		elec.ATK_S_MELEE_bolt_4(level, caster, player, 1);
		// The four tiles sit two blocks out from the caster's cell on each axis.
		assertTrue(is(2, 0, tile) && is(-2, 0, tile) && is(0, 2, tile) && is(0, -2, tile));
		server.tick(60);

		elec.ATK_S_GLOBAL_tapis_around(level, caster, player, 1);
		Set<BlockPos> around = watchBlocks(tile, 0);
		assertFalse(around.isEmpty());
		// Every tile lies within 9 blocks of (1, 1) on both x and z.
		assertTrue(around.stream().allMatch(p -> Math.abs(p.getX() - 1) <= 9 && Math.abs(p.getZ() - 1) <= 9));
		server.tick(60);

		// One tile every 15 ticks, 3 blocks apart, toward the player.
		elec.ATK_S_GLOBALLINE_bolt_line(level, caster, player, 1);
		// Tile i is expected at x = 1 + 3i, z = 1, which gives 4, 7, 10 and 13. Each is checked
		// after its own 15-tick wait.
		for (int i = 1; i <= 4; i++) {
			server.tick(15);
			assertTrue(is(1 + 3 * i, 1, tile), "tile " + i);
		}
	}

	@Test
	void invisibilityLaysPsychicTilesThenRadars() {
		PsyAttacks psy = new PsyAttacks();
		PokemonEntity caster = attacker("psychic", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		McUtils.setNumberNbt(caster, "move", 1);
		psy.ATK_M_GLOBAL_invisibility_and_spawnTapis(level, caster, player, 1);
		assertTrue(caster.hasEffect(MobEffects.INVISIBILITY));
		assertFalse(watchBlocks(ModBlocks.TAPIS_PSY_OFF.get(), 0).isEmpty());
		server.tick(200);
		// Phase 7, 200 ticks later, must leave exactly one radar of each kind and end the move.
		psy.ATK_M_GLOBAL_invisibility_and_spawnTapis(level, caster, player, 7);
		assertEquals(1, watchBlocks(ModBlocks.RADAR_DOWN.get(), 0).size());
		assertEquals(1, watchBlocks(ModBlocks.RADAR_UP.get(), 0).size());
		assertEquals(0, McUtils.getNumberNbt(caster, "move"));
	}

	@Test
	void tornadoSpawnsAtTheCasterAndLiftsThePlayer() {
		PokemonEntity caster = attacker("normal", 0.5, 0.5);
		ServerPlayer player = player(4.5, 0.5);
		new NormalAttacks().ATK_S_RANGED_tornado(level, caster, player, 1);
		List<TornadoEntity> tornadoes = new ArrayList<>(watchEntities(TornadoEntity.class, 0).values());
		assertEquals(1, tornadoes.size());
		// The tornado must appear within one block of the caster, not at the player.
		assertTrue(tornadoes.get(0).distanceTo(caster) < 1);
		server.tick(40);
		assertTrue(player.hasEffect(MobEffects.LEVITATION));
		server.tick(60);
		// 100 ticks after the spawn, the tornado must be removed.
		assertTrue(tornadoes.get(0).isRemoved(), "gone after its lifetime");
	}

	@Test
	void meleeLungeHitsAClosePlayerWithTheTypeEffect() {
		PokemonEntity caster = attacker("fighting", 0.5, 0.5);
		ServerPlayer near = player(2.0, 0.5);
		float health = near.getHealth();
		McUtils.setNumberNbt(caster, "move", 1);
		AllTypeAttacks.ATK_S_MELEE_meleePrepare(level, caster, near, 1);
		// 50 / 20f means 2.5 health lost; the 1e-4 tolerance absorbs float rounding.
		assertEquals(health - 50 / 20f, near.getHealth(), 1e-4, "attack / 20");
		assertTrue(near.getDeltaMovement().y > 0.4, "fighting knock-back");
		Vec3 lunge = caster.getDeltaMovement();
		// The caster's own speed must point up and toward +x, where the target stands.
		assertTrue(lunge.y > 0.4 && lunge.x > 0.25, "jumps toward the target");
		assertEquals(0, McUtils.getNumberNbt(caster, "move"));

		ServerPlayer far = player(-6.5, 0.5);
		// The far player is 7 blocks away on the other side and must stay at full health.
		AllTypeAttacks.ATK_S_MELEE_meleePrepare(level, caster, far, 1);
		assertEquals(far.getMaxHealth(), far.getHealth(), "out of reach");
	}

	@Test
	void teleportsNearThePlayer() {
		PokemonEntity caster = attacker("psychic", 0.5, 0.5);
		ServerPlayer player = player(10.5, 10.5);
		phases(PsyAttacks::ATK_MOVE_prepareAndTpNearPlayer, caster, player, 1, 3);
		assertTrue(Math.abs(caster.getX() - 10) <= 2 && Math.abs(caster.getZ() - 10) <= 2);
		// The height must be exactly GROUND + 3, not merely near the player.
		assertEquals(GROUND + 3, caster.getY(), 1e-6);
		assertTrue(caster.hasEffect(MobEffects.INVISIBILITY));
	}

	@Test
	void tunnelRushHidesThenHitsThePlayer() {
		PokemonEntity dugtrio = pokemon("Dugtrio", "ground", 0.5, 0.5);
		ServerPlayer player = player(6.5, 0.5);
		// Hitting the named species starts its behaviour; no attack method is called here.
		player.attack(dugtrio);
		float health = player.getHealth();
		server.tick(6);
		assertTrue(dugtrio.hasEffect(MobEffects.INVISIBILITY), "in the tunnel");
		// At 72 ticks in total, the hit must have landed and the Dugtrio must be visible again.
		server.tick(66);
		assertTrue(player.getHealth() < health, "hit from the tunnel");
		assertFalse(dugtrio.hasEffect(MobEffects.INVISIBILITY), "out of the tunnel");
	}

	@Test
	void rusherLaysACarpetTrail() {
		PokemonEntity absol = pokemon("Absol", "dark", 0.5, 0.5);
		ServerPlayer player = player(8.5, 0.5);
		player.attack(absol);
		Set<BlockPos> trail = watchBlocks(ModBlocks.TAPIS_DARK.get(), 30);
		// Within 30 ticks, at least three carpet cells must appear at ground level; the message
		// prints the whole trail.
		assertTrue(trail.stream().filter(p -> p.getY() == GROUND).count() >= 3, "a carpet every rush step: " + trail);
	}

	// ---- job 33: projectiles from attacks do what they do on a hit

	@Test
	void ballsHitThePlayerWithTheirDamageAndEffect() {
		ServerPlayer player = player(0.5, 0.5);
		Projectile ice = ModEntities.BALL_ICE.get().create(level);
		ice.setPos(-1.5, GROUND + 0.5, 0.5);
		// shoot scales the unit direction +x by 0.3, so the ball crosses the 2 blocks to the
		// player well within the 10 ticks.
		ice.shoot(1, 0, 0, 0.3f, 0);
		level.addFreshEntity(ice);
		server.tick(10);
		assertTrue(player.hasEffect(ModEffects.ICE_EFFECT));
		// The ice ball must take exactly 3 health and remove itself on the hit.
		assertEquals(player.getMaxHealth() - 3, player.getHealth(), 1e-4);
		assertTrue(ice.isRemoved());

		server.tick(20);
		Projectile dragon = ModEntities.BALL_DRAGON.get().create(level);
		dragon.setPos(-1.5, GROUND + 0.5, 0.5);
		dragon.shoot(1, 0, 0, 0.3f, 0);
		level.addFreshEntity(dragon);
		server.tick(10);
		// The dragon ball's result is measured from maximum health: 8 below it.
		assertEquals(player.getMaxHealth() - 8, player.getHealth(), 1e-4);
	}

	@Test
	void carpetAndAoeProjectilesPlaceTheirBlockWhereTheyLand() {
		// Pairs each carpet or area projectile type with the block it must leave where it lands.
		List<Map.Entry<EntityType<? extends Projectile>, Block>> drops = List.of(
				Map.entry(ModEntities.TAPIS_FIRE.get(), ModBlocks.TAPIS_FIRE.get()),
				Map.entry(ModEntities.TAPIS_ICE.get(), ModBlocks.TAPIS_ICE.get()),
				Map.entry(ModEntities.TAPIS_DARK.get(), ModBlocks.TAPIS_DARK.get()),
				Map.entry(ModEntities.AOE_FIRE.get(), ModBlocks.AOE_FIRE.get()),
				Map.entry(ModEntities.AOE_ICE.get(), ModBlocks.AOE_ICE.get()),
				Map.entry(ModEntities.AOE_DARK.get(), ModBlocks.AOE_DARK.get()),
				Map.entry(ModEntities.AOE_ELEC.get(), ModBlocks.AOE_ELEC.get()),
				Map.entry(ModEntities.AOE_PSY.get(), ModBlocks.AOE_PSY.get()),
				Map.entry(ModEntities.AOE_PLANTF.get(), ModBlocks.AOE_PLANTF.get()),
				Map.entry(ModEntities.AOE_PLANTI.get(), ModBlocks.AOE_PLANTI.get()));
		for (var drop : drops) {
			Projectile p = drop.getKey().create(level);
			// Each projectile starts 2 blocks above the origin and is shot straight down at 0.5
			// per tick, so it lands within the 8-tick watch.
			p.setPos(0.5, GROUND + 2, 0.5);
			p.shoot(0, -1, 0, 0.5f, 0);
			level.addFreshEntity(p);
			// Exactly one cell, ground(0, 0), may hold the block; the projectile type names the
			// failing pair.
			assertEquals(Set.of(ground(0, 0)), watchBlocks(drop.getValue(), 8), drop.getKey().toString());
			assertTrue(p.isRemoved());
			// The cell is cleared with flag 3 (update neighbours and clients), so the next pair
			// lands on the same empty ground.
			level.setBlock(ground(0, 0), Blocks.AIR.defaultBlockState(), 3);
		}
	}

	@Test
	void fallingStoneHurtsAroundItsTileButSparesWildPokemon() {
		ServerPlayer player = player(2.0, 0.5);
		PokemonEntity wild = attacker("normal", -1.0, 0.5);
		server.tick(11);
		// Health is read after 11 ticks, so any change before the tile is placed stays out of the
		// comparison.
		float wildHealth = wild.getHealth();
		// The stone tile goes at the origin, between the player 1.5 blocks to one side and the
		// wild Pokémon 1.5 blocks to the other.
		level.setBlock(ground(0, 0), ModBlocks.TAPIS_STONEFALL_OFF.get().defaultBlockState(), 3);
		server.tick(50);
		assertEquals(player.getMaxHealth() - 3, player.getHealth(), 1e-4);
		assertEquals(wildHealth, wild.getHealth());
	}

	// ---- the rules the attacks rest on

	@Test
	void launcherCountsPhasesAndStartsANewMoveWhenTheOldOneEnds() {
		PokemonEntity mob = attacker("normal", 0.5, 0.5);
		List<Long> seen = new ArrayList<>();
		int[] picks = {0};
		// The picker counts its calls in picks[0] and always returns move 5, because the
		// pre-increment is always above 0. seen records each phase passed to the callback.
		Runnable launch = () -> LaunchersUtils.genericLauncher(level, null, mob, () -> ++picks[0] > 0 ? 5 : 0, seen::add);
		launch.run();
		launch.run();
		launch.run();
		// Three runs give phases 1 to 3 while the move is picked only once, and the move number
		// stays 5.
		assertEquals(List.of(1L, 2L, 3L), seen);
		assertEquals(1, picks[0]);
		assertEquals(5, McUtils.getNumberNbt(mob, "move"));
		// Setting the move to 0 ends it, so the next run picks a new move and restarts at phase 1.
		McUtils.setNumberNbt(mob, "move", 0);
		launch.run();
		assertEquals(1L, seen.get(3));
		assertEquals(2, picks[0]);
		// A move that never ends is cut off after phase 7.
		for (int i = 0; i < 7; i++) launch.run();
		// After phase 1, six more runs reach phase 7. The seventh run starts over at phase 1 and
		// makes a third pick.
		assertEquals(List.of(1L, 2L, 3L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 1L), seen);
		assertEquals(3, picks[0]);
	}

	/**
	 * Lets one loop put both copies of placeBlockGround through the same checks.
	 */
	private interface Placer { void place(long x, long y); }

	@Test
	void groundPlacementSearchesFiveBlocksAndRefusesForbiddenSupports() {
		Block block = ModBlocks.RADAR_UP.get();
		BlocksUtils b = new BlocksUtils();
		// The first entry calls the BlocksUtils instance and the second calls McUtils; z is 0 for
		// both.
		List<Placer> copies = List.of((x, y) -> b.placeBlockGround(level, x, y, 0, block), (x, y) -> McUtils.placeBlockGround(level, x, y, 0, block));
		for (int c = 0; c < 2; c++) {
			Placer placer = copies.get(c);
			// The two passes use columns 10 blocks apart so their blocks never meet.
			int x = c * 10;
			placer.place(x, GROUND + 4);
			assertTrue(is(x, 0, block), "ground 5 below");
			placer.place(x + 1, GROUND + 5);
			// Starting at GROUND + 5 or GROUND - 6 places nothing, because both are beyond the
			// five-block search.
			placer.place(x + 1, GROUND - 6);
			assertTrue(is(x + 1, 0, Blocks.AIR), "no ground within 5 blocks");
			placer.place(x + 1, GROUND - 5);
			assertTrue(is(x + 1, 0, block), "air 5 above");

			// Grass at the ground cell counts as replaceable, so the block takes its place.
			level.setBlock(ground(x + 2, 0), Blocks.SHORT_GRASS.defaultBlockState(), 3);
			placer.place(x + 2, GROUND);
			assertTrue(is(x + 2, 0, block), "grass is replaced");

			level.setBlock(ground(x + 3, 0), ModBlocks.TAPIS_PSY_OFF.get().defaultBlockState(), 3);
			level.setBlock(ground(x + 4, 0), Blocks.WATER.defaultBlockState(), 3);
			// From GROUND + 2, the psy tile and the water must both be refused as support, leaving
			// GROUND + 1 as air.
			placer.place(x + 3, GROUND + 2);
			placer.place(x + 4, GROUND + 2);
			assertTrue(level.getBlockState(new BlockPos(x + 3, GROUND + 1, 0)).isAir(), "not on a psy tile");
			assertTrue(level.getBlockState(new BlockPos(x + 4, GROUND + 1, 0)).isAir(), "not on water");
		}
	}

	@Test
	void circlingWithinRangeHeadsAnyWay() {
		PokemonEntity mob = attacker("electric", 0.5, 0.5);
		ServerPlayer target = player(7.5, 0.5);
		boolean plusX = false, plusZ = false;
		// Forty calls give the random choice room to head each way; the flags only accumulate.
		for (int i = 0; i < 40; i++) {
			MoveUtils.moveWithinRange(mob, target, 1.0, 5.0, 10.0);
			plusX |= mob.getNavigation().getTargetPos().x > mob.getX();
			plusZ |= mob.getNavigation().getTargetPos().z > mob.getZ();
		}
		// The target lies along +x, so a heading toward +x or +z at least once shows the mob does
		// more than back away.
		assertTrue(plusX && plusZ, "not only toward -x and -z");
	}
}
