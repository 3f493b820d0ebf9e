/*
 * Drives each weapon and consumable item through a player against still Pokémon targets on the
 * flat level, checking projectiles, damage, cooldowns, durability, placed blocks, explosions and
 * status effects. Helpers build a player holding an item, a motionless target refilled to full
 * health after its join work, and scans of the level for entities of a class or blocks of a kind.
 * Each test then calls useItem or releaseUsingItem and moves time on with server.tick. Damage
 * checks compare lost health with the base values in DamagesValues, doubled where the target's
 * type is super effective against the weapon.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.velmedor.cobblemonfury.entity.custom.TornadoEntity;
import com.velmedor.cobblemonfury.entity.weapons.ArrowDark;
import com.velmedor.cobblemonfury.entity.weapons.ArrowIce;
import com.velmedor.cobblemonfury.entity.weapons.GenericWeaponProjectile;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlayerItemsTest extends FuryTestBase {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

	/** A player at (0.5, 0.5) holding the item, looking toward +z. */
	private ServerPlayer holding(Supplier<Item> item) {
		// At (0.5, 0.5) the player stands in the middle of block (0, 0), so targets placed at x
		// 0.5 are straight ahead along +z.
		ServerPlayer p = player(0.5, 0.5);
		p.setItemInHand(MAIN, new ItemStack(item.get()));
		return p;
	}

	/** A wild Pokémon of the type with 100 health that stands still, settled past its join work. */
	private PokemonEntity target(String type, String type2, double x, double z) {
		// withStats gives attack 10 and 100 health; the low attack keeps the target from mattering
		// as a fighter.
		PokemonEntity t = new PokemonEntity(level, new Pokemon("Dummy", 30).withTypes(type, type2).withStats(10, 100));
		t.moveTo(x, GROUND, z);
		level.addFreshEntity(t);
		// Zero base speed keeps the target on the spot the shot is aimed at, even if its goals try
		// to walk.
		t.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
		// Eleven ticks pass the Pokémon's 10-tick join delay, so the join work (which resets max
		// health and can provoke and hurt it) has already run before health is refilled.
		server.tick(11);
		// Any damage taken while joining is wiped, so lost() later measures only the weapon's hit.
		fresh(t);
		return t;
	}

	private static void fresh(LivingEntity t) {
		// Clearing invulnerableTime lets the next hit land in full; inside that window a new hit
		// is dropped or only counts its excess over the last one.
		t.invulnerableTime = 0;
		t.setHealth(t.getMaxHealth());
	}

	private static float lost(LivingEntity t) {
		// Health missing from the maximum; it equals damage taken only because targets are
		// refilled first.
		return t.getMaxHealth() - t.getHealth();
	}

	private void aim(ServerPlayer p, Entity t) {
		// Aims at the middle of the target's box height rather than its feet, so straight shots
		// hit the body.
		p.lookAt(EntityAnchorArgument.Anchor.EYES, t.position().add(0, t.getBbHeight() / 2, 0));
	}

	private <T> List<T> all(Class<T> c) {
		// Collects every entity of the class in the level's listing order; callers taking get(0)
		// rely on there being only one such entity at that moment.
		return level.getAllEntities().stream().filter(c::isInstance).map(c::cast).toList();
	}

	/** Ticks until no projectile of the class is left (at most 40 ticks). */
	private void flyOut(Class<? extends Entity> c) {
		// Stops as soon as no entity of the class is left; after 40 ticks it gives up, so a shot
		// that never lands only ends the wait.
		for (int i = 0; i < 40 && !all(c).isEmpty(); i++) server.tick();
	}

	/** Positions of the block within 6 blocks of the player, at heights 63 to 67. */
	private List<BlockPos> find(Block block) {
		List<BlockPos> found = new ArrayList<>();
		// z runs to 12 while x stops at 6, reaching further ahead because shots fly toward +z; y
		// spans one block below the ground to three above it.
		for (int x = -6; x <= 6; x++)
			for (int y = GROUND - 1; y <= GROUND + 3; y++)
				for (int z = -6; z <= 12; z++)
					if (level.getBlockState(new BlockPos(x, y, z)).is(block)) found.add(new BlockPos(x, y, z));
		return found;
	}

	// ---- jobs

	@Test
	void typedGunsFireAnOwnedProjectileDealingTypeChartDamage() { // job 4
		ServerPlayer p = player(0.5, 0.5);
		// Each row pairs a gun supplier, a target type its damage is super effective on, and the
		// gun's base damage, so the expected loss is twice the base.
		Object[][] guns = { { ModItems.MAGNETON_GUN, "water", DamagesValues.MAGNETON_DMG },
				{ ModItems.CHARMELEON_GUN, "grass", DamagesValues.CHARMELEON_DMG },
				{ ModItems.WATER_GUN, "fire", DamagesValues.WATER_DMG },
				{ ModItems.DRAGON_GUN, "dragon", DamagesValues.DRAGON_DMG },
				{ ModItems.PLANT_GUN, "water", DamagesValues.PLANT_DMG } };
		for (Object[] gun : guns) {
			// The rows are Object arrays, so the supplier is cast back before use.
			Item item = ((Supplier<Item>) gun[0]).get();
			ItemStack stack = new ItemStack(item);
			p.setItemInHand(MAIN, stack);
			PokemonEntity t = target((String) gun[1], null, 0.5, 6.5);
			aim(p, t);
			p.useItem(MAIN);
			// get(0) is the new shot only because the previous row's shot has flown out and its
			// target was discarded.
			GenericWeaponProjectile shot = all(GenericWeaponProjectile.class).get(0);
			assertSame(p, shot.getOwner(), item + " owner");
			// One use costs exactly one durability point.
			assertEquals(1, stack.getDamageValue(), item + " durability");
			assertTrue(p.getCooldowns().isOnCooldown(item), item + " cooldown");
			flyOut(GenericWeaponProjectile.class);
			assertEquals(2 * (float) gun[2], lost(t), 0.01, item + " typed damage, super effective");
			// Discarding the target leaves the spot free for the next row's target at the same
			// place.
			t.discard();
		}
	}

	@Test
	void crouchingCharmeleonShotPlacesGoToWhereItLands() { // job 5
		ServerPlayer p = holding(ModItems.CHARMELEON_GUN);
		// Crouching switches the charmeleon gun to placing a GO_TO block instead of dealing
		// damage.
		p.setShiftKeyDown(true);
		// A pitch of 30 degrees downward makes the shot reach the ground a short way ahead.
		p.setXRot(30);
		p.useItem(MAIN);
		assertEquals(1, all(Projectile.class).size());
		flyOut(Projectile.class);
		List<BlockPos> goTo = find(ModBlocks.GO_TO.get());
		assertEquals(1, goTo.size());
		// The block sits at ground height, on top of the floor and not in place of it.
		assertEquals(GROUND, goTo.get(0).getY());
		assertTrue(goTo.get(0).getZ() > 1, "ahead of the player: " + goTo);
	}

	@Test
	void bazookaExplodesWhereItLands() { // job 6
		ServerPlayer p = holding(ModItems.BAZOOKA);
		// 45 degrees down brings the rocket to the floor within a few ticks.
		p.setXRot(45);
		p.useItem(MAIN);
		server.tick(5);
		assertFalse(level.explosions.isEmpty());
		var boom = level.explosions.get(0);
		// The blast centre is in the floor block that was hit, one below GROUND, and about two
		// blocks ahead of the player along z.
		assertEquals(GROUND - 1, boom.y(), 0.01);
		assertEquals(2.5, boom.z(), 1.0);
		assertEquals(10, boom.radius(), 0.01);
		server.tick(15);
		// Fifteen more ticks bring no second explosion, so the rocket is gone once it has
		// exploded.
		assertEquals(1, level.explosions.size(), "one shot, one explosion");
	}

	@Test
	void bowsShootWithPowerFromTheHoldAndTypedDamage() { // job 7
		ServerPlayer p = holding(ModItems.DARK_BOW);
		PokemonEntity t = target("psychic", null, 0.5, 6.5);
		p.useItem(MAIN);
		// Thirty ticks of holding count as a full draw.
		server.tick(30);
		aim(p, t);
		p.releaseUsingItem();
		ArrowDark dark = all(ArrowDark.class).get(0);
		assertEquals(5, dark.getDeltaMovement().length(), 0.45, "full draw gives power 5");
		assertSame(p, dark.getOwner());
		server.tick(3);
		// The psychic target is weak to the dark arrow, hence twice BOW_DARK_DMG.
		assertEquals(2 * DamagesValues.BOW_DARK_DMG, lost(t), 0.01);
		assertTrue(p.getCooldowns().isOnCooldown(ModItems.DARK_BOW.get()));

		p.setItemInHand(MAIN, new ItemStack(ModItems.ICE_BOW.get()));
		PokemonEntity t2 = target("grass", null, 0.5, 6.5);
		// The old target is discarded only after the new one stands at the same spot, so the ice
		// arrow meets the grass target alone.
		t.discard();
		p.useItem(MAIN);
		server.tick(12);
		aim(p, t2);
		p.releaseUsingItem();
		ArrowIce ice = all(ArrowIce.class).get(0);
		assertEquals(2, ice.getDeltaMovement().length(), 0.2, "12 ticks held gives power 2");
		server.tick(5);
		assertEquals(2 * DamagesValues.BOW_ICE_DMG, lost(t2), 0.01);
		// The ice arrow must add both the mod's ice effect and vanilla slowness on a hit.
		assertTrue(t2.hasEffect(ModEffects.ICE_EFFECT) && t2.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

		// each draw counts its own ticks: a second player drawing later changes nothing
		t2.discard();
		// Clearing the leftover ice arrow and waiting out the dark bow's cooldown lets the next
		// draw fire and be counted alone.
		flyOut(ArrowIce.class);
		server.tick(DamagesValues.BOW_DARK_COOLDOWN);
		ServerPlayer other = player(3.5, 0.5);
		other.setItemInHand(MAIN, new ItemStack(ModItems.DARK_BOW.get()));
		p.setItemInHand(MAIN, new ItemStack(ModItems.DARK_BOW.get()));
		// Aiming upward sends the arrows into open air, away from anything they could hit, so they
		// can still be counted later.
		p.setXRot(-30);
		p.useItem(MAIN);
		server.tick(20);
		// The second player starts drawing 20 ticks into the first player's draw; if draw time
		// were shared between players, the first player's count would restart here.
		other.useItem(MAIN);
		server.tick(10);
		p.releaseUsingItem();
		assertEquals(5, all(ArrowDark.class).get(0).getDeltaMovement().length(), 0.45, "30 ticks of its own");
		// held past the use duration, the bow still shoots, at full power
		server.tick(100);
		assertEquals(2, all(ArrowDark.class).size());
		assertTrue(all(ArrowDark.class).get(1).getDeltaMovement().length() > 4, "shot a tick ago at power 5");
	}

	@Test
	void katanasHitEveryNonPlayerWithinTwoBlocks() { // job 8
		ServerPlayer p = holding(ModItems.KATANA_FIRE);
		ServerPlayer other = player(1.5, 0.5);
		// near stands 1.5 blocks from the player and far 4 blocks, either side of the two-block
		// reach; the other player stands 1 block away.
		PokemonEntity near = target("grass", null, 2.0, 0.5);
		PokemonEntity far = target("grass", null, 4.5, 0.5);
		p.useItem(MAIN);
		// The grass target is weak to the fire katana, doubling its base damage.
		assertEquals(2 * DamagesValues.KATANA_FIRE_DMG, lost(near), 0.01);
		assertEquals(0, lost(far), 0.01);
		assertEquals(other.getMaxHealth(), other.getHealth(), 0.01);
		assertEquals(p.getMaxHealth(), p.getHealth(), 0.01);

		// Refilled so the poison katana's hit is measured alone; a different item carries no
		// cooldown from the fire katana.
		fresh(near);
		p.setItemInHand(MAIN, new ItemStack(ModItems.KATANA_POISON.get()));
		p.useItem(MAIN);
		assertEquals(2 * DamagesValues.KATANA_POISON_DMG, lost(near), 0.01);
	}

	@Test
	void machokeFistFlingsOnlyAfterAFullCharge() { // job 9
		ServerPlayer p = holding(ModItems.MACHOKE_FIST);
		// The target stands 1.5 blocks ahead, within the fist's reach.
		PokemonEntity t = target("normal", null, 0.5, 2.0);
		p.useItem(MAIN);
		// Ten ticks fall short of a full charge, so the release must leave the target nearly
		// still.
		server.tick(10);
		p.releaseUsingItem();
		assertTrue(t.getDeltaMovement().length() < 0.5, "early release does not fling");

		p.useItem(MAIN);
		server.tick(20);
		// Restoring speed and sending the target toward the player makes it walk, so the fling
		// must override its own movement.
		t.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
		t.getNavigation().moveTo(p, 1.0);
		p.releaseUsingItem();
		// The exact velocity (1.5 up, 4 along +z, away from the player) shows the fling replaces
		// the walking velocity instead of adding to it.
		assertEquals(new Vec3(0, 1.5, 4), t.getDeltaMovement());
		assertEquals(0, p.getDeltaMovement().y, 0.01, "the player is not flung");
		Vec3 stood = t.position();
		double top = stood.y;
		// The i == 0 case forces at least one tick, since the target still counts as on the ground
		// right after the fling.
		for (int i = 0; i < 100 && (i == 0 || !t.onGround()); i++) {
			server.tick(1);
			top = Math.max(top, t.getY());
		}
		assertTrue(top > stood.y + 1, "the walking Pokémon leaves the ground");
		assertTrue(t.onGround() && t.getZ() > stood.z + 4, "and lands away from where it stood");

		// another player starting a charge meanwhile does not cut this one short
		t.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
		// Stop and reset the target so the next fling starts from rest at the same spot.
		t.teleportTo(0.5, GROUND, 2.0);
		t.setDeltaMovement(Vec3.ZERO);
		ServerPlayer other = holding(ModItems.MACHOKE_FIST);
		// The second player stands far behind, so its charge cannot touch the target.
		other.teleportTo(0.5, GROUND, -10.5);
		p.useItem(MAIN);
		// Fifteen ticks before and five after the other player starts add up to the 20 ticks a
		// full charge needs.
		server.tick(15);
		other.useItem(MAIN);
		server.tick(5);
		p.releaseUsingItem();
		assertEquals(new Vec3(0, 1.5, 4), t.getDeltaMovement(), "20 ticks of its own charge");
		// held for the whole use duration, the fist punches
		t.setDeltaMovement(Vec3.ZERO);
		p.useItem(MAIN);
		// A hundred ticks outlast the use duration, so the fist must fire on its own with the full
		// charge.
		server.tick(100);
		assertEquals(4, t.getDeltaMovement().z, 0.01, "full charge");
	}

	@Test
	void lightGunLeavesATrailAndALightWhereItLands() { // job 10
		ServerPlayer p = holding(ModItems.LIGHT_GUN);
		// A shallow 10-degree pitch keeps the shot in the air long enough to lay a trail before
		// landing.
		p.setXRot(10);
		p.useItem(MAIN);
		server.tick(20);
		// Trail blocks must appear along the flight path and exactly one light block where it
		// lands.
		assertTrue(find(ModBlocks.LIGHT_TRANSPARENT_BLOCK.get()).size() >= 2);
		assertEquals(1, find(ModBlocks.LIGHT_BLOCK.get()).size());
	}

	@Test
	void napalmSetsTargetsAndGroundOnFire() { // job 11
		ServerPlayer p = holding(ModItems.NAPALM_GUN);
		PokemonEntity t = target("grass", null, 0.3, 3.5);
		aim(p, t);
		// Shoots up to ten times, three ticks apart, stopping at the first hit, since a flame may
		// miss.
		for (int i = 0; i < 10 && lost(t) == 0; i++) {
			p.useItem(MAIN);
			server.tick(3);
		}
		// Exactly one super-effective hit is expected, because the loop stops as soon as any
		// damage lands.
		assertEquals(2 * DamagesValues.FLAME_THROWER_DMG, lost(t), 0.01);
		assertTrue(t.isOnFire());

		t.discard();
		// Waiting lets the previous shots die out and the cooldown pass before the downward shot.
		server.tick(15);
		// Straight down, the flame hits the floor under the player, where fire should appear in
		// the air above it.
		p.setXRot(90);
		p.useItem(MAIN);
		server.tick(5);
		assertFalse(find(Blocks.FIRE).isEmpty());

		// a flame hitting a wall burns nothing of the wall: fire only goes into air
		for (int x = -6; x <= 6; x++)
			for (int y = GROUND; y <= GROUND + 3; y++)
				level.setBlock(new BlockPos(x, y, 3), Blocks.STONE.defaultBlockState(), 3);
		// Level aim sends the flames into the stone wall two and a half blocks ahead.
		p.setXRot(0);
		// Ten shots twelve ticks apart give the fire plenty of chances to replace wall blocks.
		for (int i = 0; i < 10; i++) {
			p.useItem(MAIN);
			server.tick(12);
		}
		// Every wall block must still be stone after all the shots.
		for (int x = -6; x <= 6; x++)
			for (int y = GROUND; y <= GROUND + 3; y++)
				assertEquals(Blocks.STONE, level.getBlockState(new BlockPos(x, y, 3)).getBlock(), x + " " + y);
	}

	@Test
	void poisonGunLaysAThreeByThreeCarpetWhereItLands() { // job 12
		ServerPlayer p = holding(ModItems.POISON_GUN);
		p.setXRot(90);
		p.useItem(MAIN);
		// Read right after firing, before the ball moves sideways; a straight-down shot lands in
		// the same column.
		Projectile ball = all(Projectile.class).get(0);
		BlockPos landing = BlockPos.containing(ball.getX(), GROUND, ball.getZ());
		server.tick(4);
		List<BlockPos> carpet = find(ModBlocks.TAPIS_POISON.get());
		// A three-by-three carpet is 9 blocks, and each offset below must be present around the
		// landing column.
		assertEquals(9, carpet.size());
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				assertTrue(carpet.contains(landing.offset(dx, 0, dz)), "centred on " + landing + ": " + carpet);
	}

	@Test
	void blockPlacerPlacesWhiteSlimeWhereItLands() { // job 13
		ServerPlayer p = holding(ModItems.BLOCK_PLACER);
		p.setXRot(90);
		p.useItem(MAIN);
		server.tick(4);
		List<BlockPos> slime = find(ModBlocks.SLIME_WHITE.get());
		// A single slime block at ground height, on top of the floor.
		assertEquals(1, slime.size());
		assertEquals(GROUND, slime.get(0).getY());
	}

	@Test
	void boostGivesItsEffectsForThreeUses() { // job 14
		ServerPlayer p = holding(ModItems.BOOST_MEGA_MOBILITY);
		p.useItem(MAIN);
		// 3600 ticks is three minutes; amplifier 4 is Speed V and, further on, amplifier 3 is Jump
		// Boost IV.
		assertEquals(3600, p.getEffect(MobEffects.MOVEMENT_SPEED).getDuration());
		assertEquals(4, p.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
		assertEquals(3, p.getEffect(MobEffects.JUMP).getAmplifier());
		p.useItem(MAIN);
		// After two uses the item is still held, so it breaks only on the third.
		assertFalse(p.getMainHandItem().isEmpty());
		p.useItem(MAIN);
		assertTrue(p.getMainHandItem().isEmpty(), "three uses");
	}

	@Test
	void spawnEggSpawnsATornado() { // job 15
		ServerPlayer p = holding(ModItems.TORNADO_SPAWN_EGG);
		// The clicked block is the floor under (3, 3); the egg places on its top face.
		BlockPos clicked = ground(3, 3).below();
		((SpawnEggItem) p.getMainHandItem().getItem()).useOn(new UseOnContext(p, MAIN,
				new BlockHitResult(new Vec3(3.5, GROUND, 3.5), Direction.UP, clicked, false)));
		List<TornadoEntity> tornadoes = all(TornadoEntity.class);
		assertEquals(1, tornadoes.size());
		// The tornado stands in the block above the clicked one.
		assertEquals(ground(3, 3), tornadoes.get(0).blockPosition());
	}

	// ---- rules

	@Test
	void weaponDamageFollowsTheTypeChart() {
		ServerPlayer p = player(0.5, 0.5);
		ServerPlayer human = player(5.5, 5.5);
		// Each row: target types and the loss expected from 4 electric damage: water ×2 = 8,
		// water/flying ×4 = 16, grass ×0.5 = 2, grass/dragon ×0.25 = 1, ground ×0 = 0.
		String[][] cases = { { "water", null, "8" }, { "water", "flying", "16" }, { "grass", null, "2" },
				{ "grass", "dragon", "1" }, { "ground", null, "0" } };
		for (String[] c : cases) {
			PokemonEntity t = target(c[0], c[1], 3.5, 3.5);
			WeaponsUtils.weaponDealDamage(level, p, t, 4, "electric");
			assertEquals(Float.parseFloat(c[2]), lost(t), 0.01, "electric on " + c[0] + "/" + c[1]);
			t.discard();
		}
		WeaponsUtils.weaponDealDamage(level, p, human, 4, "electric");
		// A player has no Pokémon type, so the full base 4 is taken.
		assertEquals(4, lost(human), 0.01, "no type on a non-Pokémon");
	}

	@Test
	void cooldownBlocksTheNextShotAndTheLastDurabilityBreaksTheGun() {
		ServerPlayer p = holding(ModItems.MAGNETON_GUN);
		// Shooting down makes the first projectile land at once, keeping the count below clear.
		p.setXRot(90);
		p.useItem(MAIN);
		// The second use comes inside the cooldown and must fire nothing.
		p.useItem(MAIN);
		assertEquals(1, all(GenericWeaponProjectile.class).size(), "second shot blocked");
		assertEquals(1, p.getMainHandItem().getDamageValue());
		// Once the cooldown has run out, the next use fires again and costs another durability
		// point.
		server.tick(DamagesValues.MAGNETON_COOLDOWN);
		p.useItem(MAIN);
		assertEquals(2, p.getMainHandItem().getDamageValue());

		// With damage at MAGNETON_DURABILITY - 1, the next use's single point brings damage to the
		// maximum and breaks the gun.
		p.getMainHandItem().setDamageValue(DamagesValues.MAGNETON_DURABILITY - 1);
		server.tick(DamagesValues.MAGNETON_COOLDOWN);
		p.useItem(MAIN);
		assertTrue(p.getMainHandItem().isEmpty(), "broken on its last point");
	}

	@Test
	void chanceEffectsLandSometimes() {
		ServerPlayer p = holding(ModItems.MAGNETON_GUN);
		PokemonEntity t = target("normal", null, 0.5, 4.5);
		aim(p, t);
		int elec = 0;
		// Sixty trials of a 1 in 5 chance expect about 12 hits; none at all has odds near
		// (0.8)^60, about 1.5 in a million.
		for (int i = 0; i < 60; i++) {
			fresh(t);
			// Removing the effect each round makes every trial count on its own.
			t.removeEffect(ModEffects.ELEC_EFFECT);
			p.useItem(MAIN);
			flyOut(GenericWeaponProjectile.class);
			server.tick(DamagesValues.MAGNETON_COOLDOWN);
			if (t.hasEffect(ModEffects.ELEC_EFFECT)) elec++;
		}
		assertTrue(elec > 0 && elec < 60, "1 in 5: " + elec);

		p.setItemInHand(MAIN, new ItemStack(ModItems.KATANA_FIRE.get()));
		// At z 3.5 the player is one block from the target at 4.5, inside the katana's reach.
		p.teleportTo(0.5, GROUND, 3.5);
		int burning = 0;
		// A hundred swings, with the target's fire put out before each, count how often the 1 in 5
		// burn lands.
		for (int i = 0; i < 100; i++) {
			fresh(t);
			t.setRemainingFireTicks(0);
			p.useItem(MAIN);
			if (t.isOnFire()) burning++;
		}
		assertTrue(burning > 0 && burning < 100, "1 in 5: " + burning);
	}
}
