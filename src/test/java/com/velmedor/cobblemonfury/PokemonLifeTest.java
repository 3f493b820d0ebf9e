/*
 * Follows Pokémon through joining the level, being hit by players and by other Pokémon, fighting,
 * following an owner and dying. The poke helper builds and adds a Pokémon with given stats and
 * owner; tests then tick past the 10-tick join delay before checking max health, effects, goals
 * and the NBT tags kept on players and Pokémon ("activeAlly", "lastHittedEnemy", "hittedBy",
 * "move"). Random behaviour is checked over many Pokémon or many ticks with wide bounds. Death
 * checks kill in one huge hit and tally the item entities left in the level.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.goals.*;
import com.velmedor.cobblemonfury.procedures.goals.ally.GOAL_ally;
import com.velmedor.cobblemonfury.procedures.goals.unique.*;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Jobs 16-18 and 20-22: wild and owned Pokémon joining, being hit, fighting, following and dying. */
class PokemonLifeTest extends FuryTestBase {

	/** A Pokémon with its stats, joined to the level at (x, z); owner null for a wild one. */
	private PokemonEntity poke(String species, String type, int atk, int hp, Player owner, double x, double z) {
		// A null owner makes the Pokémon wild.
		PokemonEntity p = new PokemonEntity(level, new Pokemon(species, 30).withTypes(type, null).withStats(atk, hp).withOwner(owner));
		p.moveTo(x, GROUND, z);
		level.addFreshEntity(p);
		return p;
	}

	private static Goal goalOf(PokemonEntity p, Class<? extends Goal> type) {
		// Returns the first goal in the selector that is an instance of the class, or null;
		// matching by instance lets FuryGoal find any of its subclasses.
		return p.goalSelector.getAvailableGoals().stream().map(WrappedGoal::getGoal).filter(type::isInstance).findFirst().orElse(null);
	}

	private static double dist(Entity a, Entity b) {
		// Horizontal distance only, so a jump does not change the result.
		return Math.sqrt(McUtils.horizontalDistSqr(a, b));
	}

	private boolean tickUntil(java.util.function.BooleanSupplier done, int maxTicks) {
		// Ticks until the condition holds or maxTicks pass, then returns the condition so the
		// caller can assert on it.
		for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) server.tick();
		return done.getAsBoolean();
	}

	/** Kills the Pokémon with a hit from the given attacker and counts the dropped items by item. */
	private Map<Item, Integer> killAndCountDrops(PokemonEntity p, LivingEntity killer) {
		// 10000 damage kills in one hit whatever the health; the mobAttack source credits the
		// killer.
		p.hurt(level.damageSources().mobAttack(killer), 10000);
		Map<Item, Integer> drops = new HashMap<>();
		for (Entity e : level.getAllEntities())
			if (e instanceof ItemEntity item && !item.isRemoved()) drops.merge(item.getItem().getItem(), item.getItem().getCount(), Integer::sum);
		// Discards the drops so the next call counts only its own.
		level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).forEach(Entity::discard);
		return drops;
	}

	@Test
	void wildPokemonJoiningGetsStatHealthResistanceAndWaterOnesAreProvoked() {
		Player player = player(0.5, 0.5);
		PokemonEntity shark = poke("Sharpedo", "water", 90, 140, null, 6.5, 0.5);
		// Nine ticks keep the default max health of 20; two more pass the delay, giving 140 from
		// the hp stat.
		server.tick(9);
		assertEquals(20, shark.getMaxHealth(), 0.01, "nothing before the 10-tick delay");
		server.tick(2);
		assertEquals(140, shark.getMaxHealth(), 0.01);
		// Amplifier 2 is Resistance III.
		assertEquals(2, shark.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
		assertTrue(shark.hasEffect(MobEffects.HEAL));
		// a waterX Pokémon is always hurt by the nearest player, so it turns on them
		assertSame(player, shark.getLastHurtByMob());
		assertSame(player, shark.getTarget());
		assertNotNull(goalOf(shark, FuryGoal.class));

		// other wild ones: only about 1 in 30
		List<PokemonEntity> herd = new ArrayList<>();
		// Three hundred Rattata in a grid 20 wide and 2 blocks apart, starting at z 20.
		for (int i = 0; i < 300; i++) herd.add(poke("Rattata", "normal", 30, 40, null, (i % 20) * 2, 20 + i / 20 * 2));
		server.tick(11);
		long provoked = herd.stream().filter(p -> p.getLastHurtByMob() == player).count();
		// At 1 in 30, 300 Pokémon expect about 10 provoked; the bounds 1 to 39 leave a wide
		// margin.
		assertTrue(provoked > 0 && provoked < 40, "provoked " + provoked);
		// Stat health and resistance are given to every wild Pokémon, provoked or not.
		assertTrue(herd.stream().allMatch(p -> p.getMaxHealth() == 40 && p.hasEffect(MobEffects.DAMAGE_RESISTANCE)));
	}

	@Test
	void ownedPokemonJoiningGetsHalfHealthAndTheAllyGoalUnlessPastured() {
		Player player = player(0.5, 0.5);
		PokemonEntity ally = new PokemonEntity(level, new Pokemon("Pikachu", 30).withTypes("electric", null).withStats(60, 120).withOwner(player));
		ally.getPokemon().setCurrentHealth(80);
		ally.moveTo(3, GROUND, 0);
		level.addFreshEntity(ally);
		PokemonEntity pastured = new PokemonEntity(level, new Pokemon("Eevee", 30).withStats(60, 120).withOwner(player));
		pastured.setTethering(new PokemonPastureBlockEntity.Tethering(ground(5, 5)));
		pastured.moveTo(5, GROUND, 5);
		level.addFreshEntity(pastured);
		server.tick(11);

		assertEquals(60, ally.getMaxHealth(), 0.01);
		// Current health 80 halves to 40, as max health 120 halves to 60.
		assertEquals(40, ally.getHealth(), 0.01, "half of the Pokémon's current health");
		assertFalse(ally.hasEffect(MobEffects.DAMAGE_RESISTANCE));
		assertNotNull(goalOf(ally, GOAL_ally.class));
		// The ally goal takes the place of wandering.
		assertNull(goalOf(ally, RandomStrollGoal.class));
		assertEquals(ally.getStringUUID(), McUtils.getStringNbt(player, "activeAlly"));

		// an owner set only after joining still counts when the delay runs out
		PokemonEntity late = poke("Pichu", "electric", 60, 120, null, 4, 0);
		// The owner is set two ticks in, before the delay ends; the join work reads the owner only
		// when it runs.
		server.tick(2);
		late.getPokemon().withOwner(player);
		server.tick(10);
		assertNotNull(goalOf(late, GOAL_ally.class));
		// The tag now names the latest owned Pokémon to join, replacing the earlier ally.
		assertEquals(late.getStringUUID(), McUtils.getStringNbt(player, "activeAlly"));

		assertEquals(60, pastured.getMaxHealth(), 0.01);
		assertNull(goalOf(pastured, GOAL_ally.class));
		assertNotNull(goalOf(pastured, RandomStrollGoal.class));
		assertNull(pastured.getLastHurtByMob(), "owned Pokémon are never provoked");
	}

	@Test
	void playerHitGivesTheFuryGoalSyncsHealthAndTheGoalAttacks() {
		Player player = player(0.5, 0.5);
		// Placed 24 blocks from the player so the rush has to cover ground.
		PokemonEntity fish = poke("Magikarp", "water", 100, 120, null, 24.5, 0.5);
		server.tick(21); // past the hit cooldown in case it was the 1 in 30 provoked
		GoalsUtils.removeGoalOfType(level, fish, FuryGoal.class); // and undo that provoke's fury goal
		fish.setHealth(120);
		// A second wander goal checks that a hit removes every RandomStrollGoal, not just one.
		fish.goalSelector.addGoal(6, new RandomStrollGoal(fish, 1.0)); // a second wander goal
		player.attack(fish);

		// An empty-handed player hit deals 1 damage, and the Pokémon's own stored health must
		// follow: 120 - 1 = 119.
		assertEquals(119, fish.getPokemon().getCurrentHealth());
		assertTrue(goalOf(fish, FuryGoal.class) instanceof GOAL_M_Rusher);
		assertNull(goalOf(fish, RandomStrollGoal.class));
		assertSame(player, fish.getTarget());
		assertEquals(fish.getStringUUID(), McUtils.getStringNbt(player, "lastHittedEnemy"));

		float before = player.getHealth();
		// Waits until the fish is close or has lifted off the ground.
		assertTrue(tickUntil(() -> dist(fish, player) < 3 || fish.getY() > GROUND + 0.1, 300));
		assertEquals(GROUND, fish.getY(), 0.01, "rushing toward -x is no stall: no unblock jump");
		assertTrue(tickUntil(() -> player.getHealth() < before, 300), "the melee attack hit the player");
		assertTrue(dist(fish, player) < 3);

		// a second hit does not stack another fury goal
		server.tick(20);
		player.attack(fish);
		// Exactly one fury goal after two hits.
		assertEquals(1, fish.goalSelector.getAvailableGoals().stream().filter(w -> w.getGoal() instanceof FuryGoal).count());
	}

	@Test
	void furyGoalIsChosenBySpecies() {
		Player player = player(0.5, 0.5);
		Map<String, Class<? extends Goal>> expected = new java.util.LinkedHashMap<>();
		expected.put("Growlithe", GOAL_GG_OrbitMedium.class);
		expected.put("Pansear", GOAL_GR_OrbitLarge.class);
		expected.put("Rattata", GOAL_M_Rusher.class);
		expected.put("Sandaconda", GOAL_MR_Tunnel.class);
		expected.put("Absol", GOAL_MR_RusherTapis.class);
		expected.put("Togedemaru", GOAL_MGR_Classic.class);
		expected.put("Noibat", GOAL_GR_GetFar.class);
		expected.put("Mamoswine", GOAL_GR_Fuite.class);
		expected.put("Morpeko", GOAL_MGl_Line.class);
		expected.put("Togepi", GOAL_UNIQUE_INVISIBILITY.class);
		expected.put("Abra", GOAL_MexplG_TELEPORT.class);
		expected.put("Magmar", GOAL_MG_Classic.class);
		expected.put("Scrafty", GOAL_GRR_Fuite.class);
		expected.put("Machop", GOAL_MRR_GetCloseFar.class);
		int x = 3;
		List<PokemonEntity> hit = new ArrayList<>();
		for (Map.Entry<String, Class<? extends Goal>> e : expected.entrySet()) {
			// x += 3 places the Pokémon at x 6, 9, 12 and on, three blocks apart at z 5.
			PokemonEntity p = poke(e.getKey(), "normal", 50, 40, null, x += 3, 5);
			player.attack(p);
			assertTrue(e.getValue().isInstance(goalOf(p, FuryGoal.class)), e.getKey() + " -> " + goalOf(p, FuryGoal.class));
			hit.add(p);
		}
		// every one of the goals runs: it moves its Pokémon and launches moves
		Map<PokemonEntity, net.minecraft.world.phys.Vec3> start = new HashMap<>();
		hit.forEach(p -> start.put(p, p.position()));
		List<PokemonEntity> moved = new ArrayList<>();
		for (int t = 0; t < 120; t++) {
			server.tick();
			// Each Pokémon is recorded once, the first time it is more than a block from its
			// start.
			hit.stream().filter(p -> p.position().distanceTo(start.get(p)) > 1 && !moved.contains(p)).forEach(moved::add);
		}
		assertEquals(hit.size(), moved.size(), "all moved");
		// an unlisted species gets no fury goal and keeps its wandering
		PokemonEntity odd = poke("Missingno", "normal", 50, 40, null, 0, 10);
		player.attack(odd);
		assertNull(goalOf(odd, FuryGoal.class));
		assertNotNull(goalOf(odd, RandomStrollGoal.class));
	}

	@Test
	void furyGoalsHoldMovementAndReachTheirFarMoves() {
		Player player = player(0.5, 0.5);
		// a fleeing goal pauses a lower-priority wander goal
		PokemonEntity fleeing = poke("Mamoswine", "ice", 50, 400, null, 3.5, 0.5);
		player.attack(fleeing);
		RandomStrollGoal stroll = new RandomStrollGoal(fleeing, 1.0);
		fleeing.goalSelector.addGoal(5, stroll);
		// far targets: the rush-or-range goal picks its ranged moves, the teleport goals (brought
		// back far before each choice) their teleport
		PokemonEntity machop = poke("Machop", "fighting", 50, 400, null, 14.5, 0.5);
		player.attack(machop);
		List<PokemonEntity> abras = new ArrayList<>();
		// Abras at x -13.5, 0.5 and 14.5 along z 14.5, each at least 14 blocks from the player.
		for (int i = 0; i < 3; i++) abras.add(poke("Abra", "psychic", 50, 400, null, i * 14 - 13.5, 14.5));
		abras.forEach(player::attack);
		List<Long> machopMoves = new ArrayList<>(), abraMoves = new ArrayList<>();
		for (int t = 0; t < 900; t++) {
			server.tick();
			// Checked on every tick: the stroll goal must never be running while the fury goal
			// holds movement.
			assertFalse(fleeing.goalSelector.getAvailableGoals().stream().anyMatch(w -> w.getGoal() == stroll && w.isRunning()), "tick " + t);
			machopMoves.add(McUtils.getNumberNbt(machop, "move"));
			for (int i = 0; i < 3; i++) {
				abraMoves.add(McUtils.getNumberNbt(abras.get(i), "move"));
				// Whenever an Abra's move tag is below 1, it is sent back to its far spot, so each
				// new choice is made from afar.
				if (McUtils.getNumberNbt(abras.get(i), "move") < 1) abras.get(i).teleportTo(i * 14 - 13.5, GROUND, 14.5);
			}
			// Refilling the player keeps it alive and a valid target for all 900 ticks.
			player.setHealth(player.getMaxHealth());
		}
		assertTrue(machopMoves.contains(2L) || machopMoves.contains(3L), "ranged " + new java.util.TreeSet<>(machopMoves));
		assertTrue(abraMoves.contains(3L), "teleport " + new java.util.TreeSet<>(abraMoves));
	}

	@Test
	void pokemonHitByAnotherPokemonRushesOrFleesIt() {
		Player player = player(20.5, 0.5);
		// a weak hitter (attack ratio <= 0.7) is always rushed and bitten
		PokemonEntity mob = poke("Magikarp", "water", 100, 200, null, 0.5, 0.5);
		PokemonEntity weak = poke("Bulbasaur", "grass", 30, 200, null, 8.5, 0.5);
		GoalsUtils.removeGoalOfType(level, weak, RandomStrollGoal.class); // a hitter that stands still
		// Tick past the join delay, let the player's hit give the mob its fury goal, then pass the
		// invulnerability before the Bulbasaur's hit.
		server.tick(11);
		player.attack(mob);
		server.tick(11);
		weak.doHurtTarget(mob);
		assertEquals(weak.getStringUUID(), McUtils.getStringNbt(mob, "hittedBy"));
		float before = weak.getHealth();
		assertTrue(tickUntil(() -> weak.getHealth() < before, 300), "bit the hitter");
		assertTrue(dist(mob, weak) < 3);
		assertSame(mob, weak.getLastHurtByMob());
		// The tag is cleared to an empty string once the hitter has been bitten.
		assertEquals("", McUtils.getStringNbt(mob, "hittedBy"));

		// a much stronger hitter (ratio > 1.4) is fled from 7 times in 10: the tag is dropped unbitten and
		// the mob heads away from it, though its own target (player 2) lies beyond the hitter
		Player player2 = player(0.5, 70.5);
		// Attack 400 against the mobs' 50 gives a ratio of 8.
		PokemonEntity strong = poke("Bulbasaur", "grass", 400, 200, null, 0.5, 50.5);
		GoalsUtils.removeGoalOfType(level, strong, RandomStrollGoal.class);
		List<PokemonEntity> mobs = new ArrayList<>();
		// Twenty mobs in a row along z 38.5, from x -19.5 to 18.5; the hitter stands 12 blocks
		// ahead at z 50.5 and player 2 beyond it at z 70.5.
		for (int i = 0; i < 20; i++) mobs.add(poke("Magikarp", "water", 50, 200, null, 0.5 + (i - 10) * 2, 38.5));
		server.tick(11);
		mobs.forEach(player2::attack);
		server.tick(11);
		mobs.forEach(strong::doHurtTarget);
		Map<PokemonEntity, Double> start = new HashMap<>();
		mobs.forEach(m -> start.put(m, dist(m, strong)));
		server.tick(6); // one goal step
		assertFalse(strong.getLastHurtByMob() instanceof PokemonEntity, "not bitten");
		// About 14 of 20 should flee; one fleeing mob is enough to pass.
		assertTrue(mobs.stream().anyMatch(m -> McUtils.getStringNbt(m, "hittedBy").isEmpty() && dist(m, strong) > start.get(m) + 0.3), "some fled");
	}

	@Test
	void allyFollowsItsPlayerAndAttacksThePlayersLastHitEnemy() {
		Player player = player(0.5, 0.5);
		// The first ally starts 12 blocks away, so coming back to the player must be its own
		// doing.
		PokemonEntity follower = poke("Eevee", "normal", 60, 80, player, 12.5, 0.5);
		server.tick(11);
		PokemonEntity fighter = poke("Pikachu", "electric", 100, 80, player, 2.5, 0.5);
		server.tick(11);
		// The ally that joined last holds the activeAlly tag.
		assertEquals(fighter.getStringUUID(), McUtils.getStringNbt(player, "activeAlly"));
		// An ally that is no longer the active one still follows its player.
		assertTrue(tickUntil(() -> dist(follower, player) < 4, 300), "the other ally came back");

		// The enemy's 200 health keeps it alive through the ally's first hit.
		PokemonEntity enemy = poke("Rattata", "normal", 300, 200, null, 0.5, 10.5);
		server.tick(11);
		player.attack(enemy);
		// The player's hit sets the ally's target at once, with no tick in between.
		assertSame(enemy, fighter.getTarget());
		float before = enemy.getHealth();
		assertTrue(tickUntil(() -> enemy.getHealth() < before, 300), "the ally hit the enemy");
		assertSame(fighter, enemy.getLastHurtByMob());
	}

	@Test
	void wildPokemonDyingDropsEnergyAndGivesXpToItsKiller() {
		Player player = player(0.5, 0.5);
		PokemonEntity killer = poke("Pikachu", "electric", 100, 80, player, 2.5, 0.5);
		// Attack 100 falls in the 80 to 149 band, which gives 3 drops, and a fire type drops fire
		// energy.
		PokemonEntity wild = poke("Charmander", "fire", 100, 40, null, 4.5, 0.5);
		server.tick(11);
		assertEquals(Map.of(ModItems.E_FIRE.get(), 3), killAndCountDrops(wild, killer));
		assertTrue(wild.isRemoved());
		// The killer must gain 64 * 30 / 3 = 640 experience.
		assertEquals(64 * 30 / 3, killer.getPokemon().getExperience());

		// an owned Pokémon dying drops nothing and gives no XP
		PokemonEntity other = poke("Pichu", "electric", 100, 40, player, 6.5, 0.5);
		assertEquals(Map.of(), killAndCountDrops(other, killer));
		// Experience is unchanged after the owned Pokémon's death.
		assertEquals(64 * 30 / 3, killer.getPokemon().getExperience());
	}

	@Test
	void dropCountFollowsAttackThresholds() {
		// Thresholds traced: below 30 gives 1, from 30 gives 2, from 80 gives 3, from 150 gives 4,
		// from 200 gives 5 and from 250 gives 6.
		int[][] atkToCount = {{29, 1}, {30, 2}, {79, 2}, {80, 3}, {149, 3}, {150, 4}, {199, 4}, {200, 5}, {249, 5}, {250, 6}};
		for (int[] c : atkToCount) {
			PokemonEntity p = poke("Pansear", "fire", c[0], 40, null, 0, 0);
			// The Pokémon is credited with its own kill; drops still follow its attack.
			assertEquals(Map.of(ModItems.E_FIRE.get(), c[1]), killAndCountDrops(p, p), "attack " + c[0]);
		}
	}

	@Test
	void dropItemFollowsTheType() {
		Map<String, Item> byType = new java.util.LinkedHashMap<>();
		// "Electric" is capitalised yet still maps to electric energy, so the type is matched
		// without regard to case.
		byType.put("Electric", ModItems.E_ELEC.get());
		byType.put("ice", ModItems.E_WATER.get());
		byType.put("ground", ModItems.E_STONE.get());
		byType.put("bug", ModItems.E_PLANT.get());
		byType.put("fairy", ModItems.E_PSY.get());
		byType.put("ghost", ModItems.E_DARK.get());
		// A type that is not in the list drops a vanilla stone item.
		byType.put("unknown", Items.STONE);
		for (Map.Entry<String, Item> e : byType.entrySet()) {
			PokemonEntity p = poke("X", e.getKey(), 10, 40, null, 0, 0);
			assertEquals(Map.of(e.getValue(), 1), killAndCountDrops(p, p), e.getKey());
		}

		// normal, flying and steel drop by their "atkType" tag, nothing without one
		PokemonEntity steel = poke("Klink", "steel", 10, 40, null, 0, 0);
		// With atkType 13 the steel Pokémon drops stone energy; further on, atkType 7 gives
		// electric energy.
		McUtils.setNumberNbt(steel, "atkType", 13);
		assertEquals(Map.of(ModItems.E_STONE.get(), 1), killAndCountDrops(steel, steel));
		PokemonEntity flying = poke("Pidgey", "flying", 10, 40, null, 0, 0);
		McUtils.setNumberNbt(flying, "atkType", 7);
		assertEquals(Map.of(ModItems.E_ELEC.get(), 1), killAndCountDrops(flying, flying));
		PokemonEntity normal = poke("Rattata", "normal", 10, 40, null, 0, 0);
		// With no atkType tag, a normal-type Pokémon drops nothing.
		assertEquals(Map.of(), killAndCountDrops(normal, normal));

		// dragon drops one of each energy
		PokemonEntity dratini = poke("Dratini", "dragon", 10, 40, null, 0, 0);
		// A dragon drops one each of the seven energies.
		Map<Item, Integer> dragon = killAndCountDrops(dratini, dratini);
		for (Item energy : List.of(ModItems.E_DARK.get(), ModItems.E_FIRE.get(), ModItems.E_PLANT.get(), ModItems.E_STONE.get(),
				ModItems.E_PSY.get(), ModItems.E_ELEC.get(), ModItems.E_WATER.get()))
			assertEquals(1, dragon.get(energy));
	}
}
