/*
 * Tests the mod's placed blocks in a test world: effect carpets, warning tiles, area blocks, a
 * redstone door, an item-frame emitter, totems and the Pokémon farm. Each test places blocks with
 * the small helpers below and puts players and Pokémon at widely spaced x offsets so that
 * neighbouring cases cannot reach each other. It then advances the server by a counted number of
 * ticks and checks health, effects, recorded particles and sounds, and which block is left in each
 * cell. Several checks sit one tick before and one tick after a change, which pins the exact tick
 * on which a block acts.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.velmedor.cobblemonfury.block.PokeFarmBlock;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.network.PokeFarmButtonMessage;
import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class BlocksTest extends FuryTestBase {

	/**
	 * Sets the block's default state with flag 3, which in Level.setBlock both updates neighbours
	 * and sends the change to clients, so neighbour reactions such as the redstone door happen
	 * inside this call with no tick needed.
	 */
	private void place(Supplier<? extends Block> block, BlockPos pos) {
		level.setBlock(pos, block.get().defaultBlockState(), 3);
	}

	private Block at(BlockPos pos) {
		return level.getBlockState(pos).getBlock();
	}

	/** A normal-type Pokémon with 100 HP at (x, z), wild when the owner is null. */
	private PokemonEntity poke(String species, double x, double z, ServerPlayer owner) {
		// The second withStats value acts as max health, as the health-bar tests in the other file
		// also rely on; only the owned case calls withOwner, and the carpet and bolt tests use
		// that to separate wild Pokémon from owned ones.
		Pokemon pokemon = new Pokemon(species, 30).withTypes("normal", null).withStats(10, 100);
		PokemonEntity p = new PokemonEntity(level, owner == null ? pokemon : pokemon.withOwner(owner));
		p.moveTo(x, GROUND, z);
		level.addFreshEntity(p);
		return p;
	}

	/**
	 * A wild Pokémon that does not stroll. Tests tick 11 before adding players: a wild Pokémon's
	 * joining may, at random, have it hurt by the nearest player, which sets it on that player.
	 */
	private PokemonEntity standingWild(double x, double z) {
		PokemonEntity p = poke("Eevee", x, z, null);
		// Clearing every goal stops wandering, so the Pokémon stays on its tile or within a
		// totem's reach for the whole test.
		p.goalSelector.getAvailableGoals().clear();
		return p;
	}

	private boolean sent(ParticleOptions type) {
		// Reads the particles the test level recorded since it was created, so a particle sent by
		// any block in the test counts.
		return level.particles.stream().anyMatch(p -> p.type() == type);
	}

	private boolean played(String id) {
		// Compares the registry key as a string such as "cobblemonfury:rock_fall", so sounds from
		// the mod and from vanilla are matched the same way.
		return level.sounds.stream().anyMatch(s -> BuiltInRegistries.SOUND_EVENT.getKey(s.sound()).toString().equals(id));
	}

	private long count(Supplier<? extends Block> block, int x0, int z0, int r) {
		return cells(block, x0, z0, r).size();
	}

	/** The ground cells holding the block within r of (x0, z0), as offsets from it. */
	private List<BlockPos> cells(Supplier<? extends Block> block, int x0, int z0, int r) {
		// Scans the (2r+1) by (2r+1) square on the ground row around (x0, z0); with r = 4 that is
		// 81 cells. Returning offsets lets the shape checks ignore where the block was placed.
		List<BlockPos> found = new java.util.ArrayList<>();
		for (int x = x0 - r; x <= x0 + r; x++)
			for (int z = z0 - r; z <= z0 + r; z++)
				if (at(ground(x, z)) == block.get()) found.add(new BlockPos(x - x0, 0, z - z0));
		return found;
	}

	@Test
	void carpetsActOnThePlayerInsideThenVanish() {
		// There are eight carpets 4 blocks apart along x, each with its own player at the cell
		// centre (+0.5), so index i ties a carpet, a player and an assertion together.
		List<Supplier<? extends Block>> carpets = List.of(ModBlocks.TAPIS_FIRE, ModBlocks.TAPIS_ICE, ModBlocks.TAPIS_DARK,
				ModBlocks.TAPIS_ELEC, ModBlocks.TAPIS_POISON, ModBlocks.TAPIS_LAVA, ModBlocks.TAPIS_PSY, ModBlocks.TAPIS_STONE_DIG);
		ServerPlayer[] players = new ServerPlayer[carpets.size()];
		for (int i = 0; i < carpets.size(); i++) {
			place(carpets.get(i), ground(i * 4, 0));
			players[i] = player(i * 4 + 0.5, 0.5);
		}
		// Two ticks are enough for every carpet to act once; a health below 20 shows damage,
		// because players start at the full 20.
		server.tick(2);
		assertTrue(players[0].isOnFire(), "fire");
		assertTrue(players[1].hasEffect(ModEffects.ICE_EFFECT) && players[1].getHealth() < 20, "ice");
		assertTrue(players[2].hasEffect(ModEffects.DARK_EFFECT), "dark");
		assertTrue(players[3].hasEffect(ModEffects.ELEC_EFFECT), "elec");
		assertTrue(players[4].hasEffect(MobEffects.POISON), "poison");
		assertTrue(players[5].isOnFire() && players[5].getHealth() < 20, "lava");
		assertTrue(players[6].getHealth() < 20, "psy");
		// The stone-dig carpet, index 7, is checked only by its particle; no assertion is made on
		// its player.
		assertTrue(sent(ModParticlesTypes.TAPIS_STONE_DIG.get()), "stone dig");
		// After 80 more ticks, every carpet has turned back to air.
		server.tick(80);
		for (int i = 0; i < carpets.size(); i++)
			assertEquals(Blocks.AIR, at(ground(i * 4, 0)), "carpet " + i + " vanishes");
	}

	@Test
	void carpetsSpareWildPokemonFireBurnsOnlyPlayersPoisonHurtsOnlyPokemon() {
		// The owner stands far away at (40, 40), so it is on no carpet and its own health plays no
		// part.
		ServerPlayer owner = player(40, 40);
		place(ModBlocks.TAPIS_ICE, ground(0, 0));
		PokemonEntity wild = standingWild(0.5, 0.5);
		place(ModBlocks.TAPIS_ICE, ground(4, 0));
		PokemonEntity ally = poke("Pikachu", 4.5, 0.5, owner);
		place(ModBlocks.TAPIS_FIRE, ground(8, 0));
		PokemonEntity onFire = poke("Ponyta", 8.5, 0.5, owner);
		place(ModBlocks.TAPIS_POISON, ground(12, 0));
		PokemonEntity poisoned = poke("Muk", 12.5, 0.5, owner);
		// The walker shares the poison tile with Muk, so the same carpet is checked against a
		// player and a Pokémon at once.
		ServerPlayer walker = player(12.5, 0.5);
		server.tick(2);

		assertFalse(wild.hasEffect(ModEffects.ICE_EFFECT), "a wild Pokémon is spared");
		assertTrue(ally.hasEffect(ModEffects.ICE_EFFECT), "an owned Pokémon is not");
		assertFalse(onFire.isOnFire(), "the fire carpet burns players only");
		assertTrue(poisoned.hasEffect(MobEffects.POISON) && poisoned.getHealth() < poisoned.getMaxHealth());
		assertTrue(walker.hasEffect(MobEffects.POISON));
		assertEquals(20, walker.getHealth(), 0.01, "the poison carpet's damage is for Pokémon");
	}

	@Test
	void warningTilesTurnIntoCarpetsStrikeOrDropAFallingProjectile() {
		PokemonEntity wild = standingWild(20.5, 0.5);
		// Eleven ticks pass before any player exists, as the standingWild note requires, so the
		// wild Eevee cannot be set on the player placed on its tile.
		server.tick(11);
		place(ModBlocks.TAPIS_LAVA_OFF, ground(0, 0));
		place(ModBlocks.TAPIS_PSY_OFF, ground(4, 0));
		ServerPlayer struck = player(20.5, 0.5);
		place(ModBlocks.TAPIS_BOLT_OFF, ground(20, 0));
		// Placing the bolt tile spawns its BOLT_OFF entity at once, before any tick.
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e.getType() == ModEntities.BOLT_OFF.get()));
		ServerPlayer nearStone = player(41.5, 0.5);
		place(ModBlocks.TAPIS_STONEFALL_OFF, ground(40, 0));
		ServerPlayer nearDragon = player(61.5, 0.5);
		place(ModBlocks.TAPIS_DRAGONFALL_OFF, ground(60, 0));
		// After 39 ticks, each warning tile is one tick short of acting; the single tick after the
		// checks below triggers the lava and psy carpets and the bolt.
		server.tick(39);
		assertEquals(ModBlocks.TAPIS_LAVA_OFF.get(), at(ground(0, 0)));
		assertEquals(20, struck.getHealth(), 0.01, "the elec tile waits before it strikes");
		float wildHp = wild.getHealth();

		server.tick(1);
		assertEquals(ModBlocks.TAPIS_LAVA.get(), at(ground(0, 0)));
		assertEquals(ModBlocks.TAPIS_PSY.get(), at(ground(4, 0)));
		// Twenty minus 17 means the bolt does 3 damage to the player standing on its tile.
		assertEquals(17, struck.getHealth(), 0.01, "the bolt strikes the player on the tile");
		assertEquals(wildHp, wild.getHealth(), 0.01, "but spares a wild Pokémon");
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e.getType() == ModEntities.BOLT.get()));
		assertEquals(Blocks.AIR, at(ground(20, 0)));

		// The falling projectiles land within the next 30 ticks; a player one block beside the
		// tile loses 3 health to the stone and 5 to the dragon.
		server.tick(30);
		assertEquals(17, nearStone.getHealth(), 0.01, "the falling stone hurts beside its tile");
		assertEquals(15, nearDragon.getHealth(), 0.01, "the falling dragon hurts beside its tile");
		assertTrue(played("cobblemonfury:rock_fall"));
		// Forty more ticks clear both falling tiles.
		server.tick(40);
		assertEquals(Blocks.AIR, at(ground(40, 0)));
		assertEquals(Blocks.AIR, at(ground(60, 0)));
	}

	@Test
	void aoeBlocksShowParticlesThenExplodeOrLayTheirCarpet() {
		ServerPlayer burnt = player(1.5, 0.5), frozen = player(41.5, 0.5), psy = player(81.5, 0.5);
		List<ServerPlayer> crowd = new ArrayList<>();
		// This places a 10 by 10 crowd around the psy block, with x from 75.5 to 84.5 and z from
		// -4.5 to 4.5. i % 10 picks the column and i / 10 the row, so i = 23 stands at (78.5,
		// -2.5).
		for (int i = 0; i < 100; i++) crowd.add(player(75.5 + i % 10, -4.5 + i / 10));
		place(ModBlocks.AOE_PLANTF, ground(0, 0));
		place(ModBlocks.AOE_PLANTI, ground(40, 0));
		place(ModBlocks.AOE_PSY, ground(80, 0));
		place(ModBlocks.AOE_DARK, ground(0, 40));
		place(ModBlocks.AOE_ELEC, ground(40, 40));
		place(ModBlocks.AOE_FIRE, ground(80, 40));
		place(ModBlocks.AOE_ICE, ground(120, 40));
		// After 31 ticks the area blocks are still in their warning phase: they show particles but
		// do no damage and are still in place.
		server.tick(31);
		for (ParticleOptions p : List.of(ParticleTypes.FLAME, ParticleTypes.SNOWFLAKE, ParticleTypes.DRAGON_BREATH, ModParticlesTypes.SPARK_PARTICLES.get()))
			assertTrue(sent(p), "warning particles " + p);
		assertEquals(20, burnt.getHealth(), 0.01);
		assertEquals(ModBlocks.AOE_PLANTF.get(), at(ground(0, 0)));

		// After 115 more ticks, 146 in all, the three row-0 blocks have blown and turned to air.
		server.tick(115);
		for (int x : new int[]{0, 40, 80})
			assertEquals(Blocks.AIR, at(ground(x, 0)));
		assertTrue(burnt.isOnFire() && burnt.getHealth() < 20, "plant fire blast");
		assertTrue(frozen.hasEffect(ModEffects.ICE_EFFECT) && frozen.getHealth() < 20, "plant ice blast");
		assertTrue(psy.hasEffect(MobEffects.CONFUSION) && psy.getHealth() < 20, "psy blast");
		for (int i = 0; i < 100; i++) {
			ServerPlayer c = crowd.get(i);
			// Takes the larger of the x and z displacements from each player's starting spot, so a
			// teleport along either axis passes.
			assertTrue(Math.max(Math.abs(c.getX() - (75.5 + i % 10)), Math.abs(c.getZ() - (-4.5 + i / 10))) >= 9,
					"teleported at least 10 blocks along one axis: " + c.position());
		}

		// The cross has 4 cells each way on both axes plus the centre, 4 × 4 + 1 = 17 cells. The
		// ring is the border of a 7 by 7 square, 49 − 25 = 24 cells, each at a Chebyshev distance
		// of 3.
		List<BlockPos> cross = cells(ModBlocks.TAPIS_DARK, 0, 40, 8), ring = cells(ModBlocks.TAPIS_ICE, 120, 40, 4);
		assertEquals(17, cross.size(), "dark cross");
		assertTrue(cross.stream().allMatch(c -> (c.getX() == 0 || c.getZ() == 0) && Math.abs(c.getX()) <= 4 && Math.abs(c.getZ()) <= 4),
				"both arms of the cross pass through the block, 4 each way");
		// A radius of 2 scans exactly the 5 by 5 square, so all 25 cells must hold the elec
		// carpet.
		assertEquals(25, count(ModBlocks.TAPIS_ELEC, 40, 40, 2), "elec 5x5 square");
		assertTrue(count(ModBlocks.TAPIS_LAVA, 80, 40, 7) > 0, "fire scatters lava carpets");
		assertEquals(24, ring.size(), "ice 7x7 contour");
		assertTrue(ring.stream().allMatch(c -> Math.max(Math.abs(c.getX()), Math.abs(c.getZ())) == 3), "the ring is centred on the block");
		assertEquals(Blocks.AIR, at(ground(120, 40)), "the contour leaves its centre free");
	}

	@Test
	void redstoneBelowOpensTheDoor() {
		// Five door blocks are stacked from ground level up, so the check below covers the whole
		// column.
		for (int y = 0; y < 5; y++)
			place(ModBlocks.DOOR_BASIC, ground(0, 0).above(y));
		place(ModBlocks.SLIME_WHITE, ground(4, 0));
		// Stone sits on the white slime block, and both are expected to clear once the slime is
		// powered.
		level.setBlock(ground(4, 0).above(), Blocks.STONE.defaultBlockState(), 3);
		assertEquals(ModBlocks.DOOR_BASIC.get(), at(ground(0, 0)), "no signal: the door stays");

		// The redstone blocks go directly under both columns; the checks run with no tick in
		// between, so both columns clear during the neighbour update of these setBlock calls.
		level.setBlock(ground(0, 0).below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
		level.setBlock(ground(4, 0).below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
		for (int y = 0; y < 5; y++) {
			assertEquals(Blocks.AIR, at(ground(0, 0).above(y)));
			assertEquals(Blocks.AIR, at(ground(4, 0).above(y)));
		}
		assertTrue(played("minecraft:entity.enderman.teleport"));
	}

	@Test
	void itemFrameEmitterSetsStoneWhenFramesMatchElseAir() {
		// The emitter is 5 above the ground, and the target is 4 below it, just above the ground.
		// The upper frame sits directly above the emitter, while the lower one is 3 below the
		// emitter, one above the target.
		BlockPos emitter = ground(0, 0).above(5), target = emitter.below(4);
		place(ModBlocks.EMITTER_FRAME, emitter);
		ItemFrame up = new ItemFrame(level, emitter.above(), Direction.NORTH);
		ItemFrame down = new ItemFrame(level, emitter.below(3), Direction.NORTH);
		level.addFreshEntity(up);
		level.addFreshEntity(down);
		down.setItem(new ItemStack(Items.EMERALD));
		// Giving an item to the lower frame alone changes nothing.
		assertEquals(Blocks.AIR, at(target), "the lower frame is not beside the emitter");

		up.setItem(new ItemStack(Items.EMERALD));
		assertEquals(Blocks.STONE, at(target), "matching items set stone");

		up.setItem(new ItemStack(Items.GLASS));
		assertEquals(Blocks.AIR, at(target), "different items set air");

		up.setItem(new ItemStack(Items.EMERALD));
		// With the lower frame discarded, changing the upper item leaves the last result, stone,
		// in place.
		down.discard();
		up.setItem(new ItemStack(Items.GLASS));
		assertEquals(Blocks.STONE, at(target), "a missing frame changes nothing");
	}

	@Test
	void totemsHitTheNonPlayersAroundThemThenVanish() {
		// Both hit Pokémon stand 3 blocks from their totem, and the far one stands 10 blocks from
		// the ice totem.
		PokemonEntity iced = standingWild(3.5, 0.5), shocked = standingWild(43.5, 0.5), far = standingWild(10.5, 0.5);
		server.tick(11);
		ServerPlayer near = player(2.5, 2.5);
		place(ModBlocks.TOTEM_ICE, ground(0, 0));
		place(ModBlocks.TOTEM_ELEC, ground(40, 0));
		// After 39 ticks the totems have not yet acted; the next tick is their 40th.
		server.tick(39);
		float iceHp = iced.getHealth(), elecHp = shocked.getHealth(), farHp = far.getHealth();
		assertEquals(ModBlocks.TOTEM_ICE.get(), at(ground(0, 0)));

		server.tick(1);
		// On that tick the ice totem does 30 damage and the elec totem 50, after which both totems
		// turn to air.
		assertEquals(iceHp - 30, iced.getHealth(), 0.01);
		assertTrue(iced.hasEffect(ModEffects.ICE_EFFECT));
		assertTrue(played("cobblemonfury:ice360"));
		assertEquals(elecHp - 50, shocked.getHealth(), 0.01);
		assertTrue(shocked.hasEffect(ModEffects.ELEC_EFFECT));
		assertEquals(farHp, far.getHealth(), 0.01, "out of reach");
		assertEquals(20, near.getHealth(), 0.01, "players are never hit");
		assertEquals(Blocks.AIR, at(ground(0, 0)));
		assertEquals(Blocks.AIR, at(ground(40, 0)));
	}

	/** Opens the farm at (0, GROUND, 0) as a right click would, picks the recipe, puts the items in. */
	private PokefarmGuiMenu useFarm(ServerPlayer player, int recipe, Item input, int stone, int inputs) {
		BlockPos pos = ground(0, 0);
		place(ModBlocks.POKE_FARM, pos);
		BlockState state = level.getBlockState(pos);
		// An empty-handed use on the top face, as a right click, opens the farm menu on the server
		// and its copy on the client player.
		state.useWithoutItem(level, player, new BlockHitResult(new Vec3(0.5, GROUND + 0.5, 0.5), Direction.UP, pos, false));
		PokefarmGuiMenu menu = assertInstanceOf(PokefarmGuiMenu.class, player.containerMenu);
		PokefarmGuiMenu client = assertInstanceOf(PokefarmGuiMenu.class, player.getClientPlayer().containerMenu);
		// Picks the recipe by number for the farm at (0, GROUND, 0); the recipe tests read it back
		// from the block state.
		PacketDistributor.sendToServer(new PokeFarmButtonMessage(recipe, 0, GROUND, 0));
		// a click changes the slot on the server, and the client copy reports it
		menu.get().get(0).set(new ItemStack(Items.STONE, stone));
		client.get().get(0).set(new ItemStack(Items.STONE, stone));
		// Slot 0 holds stone, slot 1 the input item, and slot 3 receives the output; each slot is
		// set on both sides of the menu.
		menu.get().get(1).set(new ItemStack(input, inputs));
		client.get().get(1).set(new ItemStack(input, inputs));
		// Eleven ticks give the farm time to craft before the caller reads the slots.
		server.tick(11);
		return menu;
	}

	@Test
	void pokeFarmFillsTheOutputByTheLinesOfSpeciesNearby() {
		ServerPlayer player = player(1.5, 1.5);
		// Eight species are placed near the farm, which forms two complete lines for recipe 4
		// according to the count checked below.
		for (String s : new String[]{"Ponyta", "Naclstack", "Ninetales", "Camerupt", "Thievul", "Arcanine", "Mudsdale", "Ferrothorn"})
			pokemon(s, "fire", 8.5, 8.5);
		// With 5 stone and 3 inputs, min(5, 3) = 3 crafts, and each craft takes one of each,
		// leaving 2 stone and no input.
		PokefarmGuiMenu menu = useFarm(player, 4, ModItems.E_FIRE.get(), 5, 3);
		assertEquals(4, level.getBlockState(ground(0, 0)).getValue(PokeFarmBlock.RECIPENUMBER));
		ItemStack out = menu.get().get(3).getItem();
		assertEquals(ModItems.R_FIRE1.get(), out.getItem());
		assertEquals(6, out.getCount(), "min(stone, input) per complete line: 3 x 2 lines");
		assertEquals(2, menu.get().get(0).getItem().getCount());
		assertTrue(menu.get().get(1).getItem().isEmpty());

		// full input stacks add to the output left in its slot, up to one full stack
		menu.get().get(0).set(new ItemStack(Items.STONE, 64));
		menu.get().get(1).set(new ItemStack(ModItems.E_FIRE.get(), 64));
		((PokefarmGuiMenu) player.getClientPlayer().containerMenu).get().get(1).set(new ItemStack(ModItems.E_FIRE.get(), 64));
		server.tick(11);
		// The output has 64 − 6 = 58 free places, which fit 29 crafts × 2 lines, so each input
		// stack drops by 29, from 64 to 35.
		assertEquals(64, menu.get().get(3).getItem().getCount(), "6 kept, then 29 crafts x 2 lines");
		assertEquals(35, menu.get().get(0).getItem().getCount());
		assertEquals(35, menu.get().get(1).getItem().getCount());
	}

	@Test
	void pokeFarmGivesNothingForAWrongInputOrNoCompleteLine() {
		ServerPlayer player = player(1.5, 1.5);
		// Only three species are nearby; recipe 4 still has a line, so its empty result is due to
		// the wrong input.
		for (String s : new String[]{"Ponyta", "Naclstack", "Ninetales"})
			pokemon(s, "fire", 8.5, 8.5);
		PokefarmGuiMenu wrong = useFarm(player, 4, ModItems.E_DARK.get(), 5, 3);
		assertTrue(wrong.get().get(3).getItem().isEmpty(), "wrong input");
		assertEquals(5, wrong.get().get(0).getItem().getCount());

		// Recipe 0 finds no complete line among these species; this second useFarm places a fresh
		// farm over the first one.
		PokefarmGuiMenu other = useFarm(player, 0, ModItems.E_DARK.get(), 5, 3);
		assertTrue(other.get().get(3).getItem().isEmpty(), "no complete line for this recipe");
	}

	@Test
	void plainBlocksPlaceAndStay() {
		List<Supplier<? extends Block>> plain = List.of(ModBlocks.TOTEM_FIRE, ModBlocks.TOTEM_DARK, ModBlocks.RADAR_DOWN, ModBlocks.RADAR_UP,
				ModBlocks.SPAWNER_BASIC, ModBlocks.SPAWNER_REDSTONE, ModBlocks.EMITTER_POKE, ModBlocks.GO_TO, ModBlocks.LIGHT_BLOCK,
				ModBlocks.LIGHT_TRANSPARENT_BLOCK);
		// Ten blocks are spaced 3 apart and must still stand after 300 ticks.
		for (int i = 0; i < plain.size(); i++)
			place(plain.get(i), ground(i * 3, 0));
		server.tick(300);
		for (int i = 0; i < plain.size(); i++)
			assertEquals(plain.get(i).get(), at(ground(i * 3, 0)));
	}
}
