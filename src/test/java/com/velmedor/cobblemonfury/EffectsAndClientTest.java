/*
 * Tests the status-effect helpers, rush particles, short-lived visual entities, client
 * registrations, the health-bar overlay and the farm screen. Server-side tests apply effects or
 * spawn entities, then advance ticks. Client-side tests work through Minecraft.getInstance() and
 * its level: they post a RenderGuiEvent and read back what the GuiGraphics was asked to draw, or
 * they read the renderers, baked layers, particle providers and screen constructors that Loader
 * collected. Bar colours are compared with MobHealthDisplay.getHealthColor's thresholds.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.velmedor.cobblemonfury.block.PokeFarmBlock;
import com.velmedor.cobblemonfury.client.gui.PokefarmGuiScreen;
import com.velmedor.cobblemonfury.client.model.*;
import com.velmedor.cobblemonfury.init.CobblemonfuryModMenus;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.MobHealthDisplay;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class EffectsAndClientTest extends FuryTestBase {
	/**
	 * ARGB colours with full alpha; the threshold test maps 0–20 to red, 21–50 to yellow, 51–99 to
	 * light green and 100 to green.
	 */
	private static final int RED = 0xFFD91000, YELLOW = 0xFFE9ED00, LIGHT_GREEN = 0xFF91CF00, GREEN = 0xFF52CF00;

	// ---- 31: custom effects

	@Test
	void typeMarkersComeBesideTheirVanillaEffectsAndWearOff() {
		// The three Pokémon are spaced 3 apart, and each gets one helper with a 20-tick duration.
		PokemonEntity dark = pokemon("Umbreon", "dark", 0.5, 0.5), ice = pokemon("Glaceon", "ice", 3.5, 0.5), elec = pokemon("Jolteon", "electric", 6.5, 0.5);
		EffectsUtils.applyDark(dark, 20);
		EffectsUtils.applyFreeze(ice, 20);
		EffectsUtils.applyElec(elec, 20);
		assertTrue(dark.hasEffect(ModEffects.DARK_EFFECT) && dark.hasEffect(MobEffects.DARKNESS) && dark.hasEffect(MobEffects.POISON));
		assertTrue(ice.hasEffect(ModEffects.ICE_EFFECT));
		// Amplifier 3 is the fourth level of slowness that applyFreeze adds next to the ice
		// marker.
		assertEquals(3, ice.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		assertTrue(elec.hasEffect(ModEffects.ELEC_EFFECT) && elec.hasEffect(MobEffects.POISON));
		for (Holder<MobEffect> marker : List.of(ModEffects.DARK_EFFECT, ModEffects.ICE_EFFECT, ModEffects.ELEC_EFFECT))
			assertEquals(MobEffectCategory.HARMFUL, marker.value().getCategory());

		// After the 20 ticks passed as the duration, every marker has worn off, and so has the
		// slowness.
		server.tick(20);
		assertFalse(dark.hasEffect(ModEffects.DARK_EFFECT) || ice.hasEffect(ModEffects.ICE_EFFECT) || elec.hasEffect(ModEffects.ELEC_EFFECT));
		assertFalse(ice.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
	}

	@Test
	void effectsAreOnlyAddedOnTheServerSide() {
		player(0.5, 0.5);
		// The entity lives in the client level, so applyDark on it must leave no active effect.
		PokemonEntity onClient = new PokemonEntity(Minecraft.getInstance().level, new Pokemon("Umbreon", 30));
		EffectsUtils.applyDark(onClient, 20);
		assertTrue(onClient.getActiveEffects().isEmpty());
	}

	@Test
	void rushEffectsGiveOffTheirParticlesWhileActive() {
		Map<Holder<MobEffect>, ParticleOptions> rushes = new LinkedHashMap<>();
		rushes.put(ModEffects.DARK_RUSH_EFFECT, ModParticlesTypes.TAPIS_DARK_PARTICLES.get());
		rushes.put(ModEffects.ELEC_RUSH_EFFECT, ModParticlesTypes.SPARK_PARTICLES.get());
		rushes.put(ModEffects.FIGHT_RUSH_EFFECT, ParticleTypes.CRIT);
		rushes.put(ModEffects.FIRE_RUSH_EFFECT, ParticleTypes.FLAME);
		rushes.put(ModEffects.ICE_RUSH_EFFECT, ParticleTypes.SNOWFLAKE);
		rushes.put(ModEffects.PLANT_RUSH_EFFECT, ModParticlesTypes.LEAF_PARTICLES.get());
		rushes.put(ModEffects.POISON_RUSH_EFFECT, ParticleTypes.DRAGON_BREATH);
		rushes.put(ModEffects.PSY_RUSH_EFFECT, ParticleTypes.DRAGON_BREATH);
		rushes.put(ModEffects.WATER_RUSH_EFFECT, ParticleTypes.BUBBLE);
		ServerPlayer rusher = player(0.5, 0.5);
		// The LinkedHashMap keeps insertion order. Each effect lasts 3 ticks and the particle list
		// is cleared before each round, so poison and psy can share dragon breath without counting
		// each other's particles.
		rushes.forEach((effect, particle) -> {
			rusher.addEffect(new MobEffectInstance(effect, 3));
			level.particles.clear();
			server.tick(6);
			// Six ticks cover the 3 active ticks and beyond, so exactly 3 particles at the
			// player's x means one per active tick.
			assertEquals(3, level.particles.stream().filter(p -> p.type() == particle && p.x() == rusher.getX()).count(),
					BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).toString());
			assertFalse(rusher.hasEffect(effect));
		});
	}

	// ---- 32: short-lived visual entities

	@Test
	void visualEntitiesVanishAfterTheirLifetime() {
		// Lifetimes are in ticks, and 200 is the longest, which sets the loop bound below.
		Map<EntityType<?>, Integer> lifetimes = Map.of(ModEntities.BOLT.get(), 10, ModEntities.SLASH.get(), 16, ModEntities.BOLT_OFF.get(), 40,
				ModEntities.METEOR_OFF.get(), 100, ModEntities.CUT.get(), 200);
		Map<Entity, Integer> spawned = new LinkedHashMap<>();
		int x = 0;
		for (Map.Entry<EntityType<?>, Integer> e : lifetimes.entrySet())
			spawned.put(e.getKey().spawn(level, ground(x += 4, 0), MobSpawnType.MOB_SUMMONED), e.getValue());
		for (int t = 1; t <= 200; t++) {
			server.tick();
			for (Map.Entry<Entity, Integer> e : spawned.entrySet())
				assertEquals(t >= e.getValue(), !level.getAllEntities().contains(e.getKey()), e.getKey().getType().getDescriptionId() + " at tick " + t);
		}
	}

	// ---- 34: client registration

	@Test
	void everyModEntityTypeHasABuiltRenderer() {
		// Filters the whole entity registry by namespace, so any newly registered mod entity is
		// checked without editing this test.
		for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet())
			if (id.getNamespace().equals("cobblemonfury"))
				assertNotNull(Loader.renderers.get(BuiltInRegistries.ENTITY_TYPE.get(id)), id.toString());
	}

	@Test
	void everyModelLayerIsBakedWithItsBoxes() {
		List<ModelLayerLocation> layers = List.of(BoltModel.LAYER_LOCATION, TransparentModel.LAYER_LOCATION, GloveModel.LAYER_LOCATION, X16Model.LAYER_LOCATION,
				X32Model.LAYER_LOCATION, ProjoStoneModel.LAYER_LOCATION, BallRockModel.LAYER_LOCATION, RazorLeafModel.LAYER_LOCATION,
				BladeLeafModel.LAYER_LOCATION, CutModel.LAYER_LOCATION);
		// Comparing against the distinct count makes a layer listed twice fail.
		assertEquals(layers.size(), layers.stream().distinct().count());
		for (ModelLayerLocation layer : layers) {
			ModelPart root = Loader.bakedLayers.get(layer);
			assertNotNull(root, layer.toString());
			assertFalse(root.getChild("main").getCubes().isEmpty(), layer.toString());
		}
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void everyModParticleTypeHasAProviderWhoseParticleMovesByItsSpeed() {
		player(0.5, 0.5);
		for (ResourceLocation id : BuiltInRegistries.PARTICLE_TYPE.keySet()) {
			if (!id.getNamespace().equals("cobblemonfury")) continue;
			ParticleType<?> type = BuiltInRegistries.PARTICLE_TYPE.get(id);
			ParticleProvider provider = Loader.particleProviders.get(type);
			assertNotNull(provider, id.toString());
			// Each particle is created at (0, 70, 0) with speeds 0.1 on x and 0.2 on z, so after
			// one tick its x and z must equal those speeds.
			Particle particle = provider.createParticle((ParticleOptions) type, Minecraft.getInstance().level, 0, 70, 0, 0.1, 0, 0.2);
			particle.tick();
			assertEquals(0.1, particle.getX(), 1e-9, id.toString());
			assertEquals(0.2, particle.getZ(), 1e-9, id.toString());
			// Ticking it as many times as its lifetime must leave it dead.
			for (int i = 0; i < particle.getLifetime(); i++) particle.tick();
			assertFalse(particle.isAlive(), id.toString());
		}
	}

	// ---- 34: health bar

	/** The client's player stands at (0.5, 0.5) and looks at the entity, put at (0.5, z) in the client level. */
	private <T extends LivingEntity> T lookedAt(T entity, double z) {
		Minecraft.getInstance().player.moveTo(0.5, GROUND, 0.5);
		entity.moveTo(0.5, GROUND, z);
		Minecraft.getInstance().level.addFreshEntity(entity);
		// Aims at a point 0.4 above the entity's feet, so the look ray meets its body.
		Minecraft.getInstance().player.lookAt(EntityAnchorArgument.Anchor.EYES, entity.position().add(0, 0.4, 0));
		return entity;
	}

	private static GuiGraphics renderGui() {
		GuiGraphics gui = new GuiGraphics();
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
		return gui;
	}

	private static int barColor(GuiGraphics gui) {
		// Takes the last draw call as the bar colour, so the overlay must draw the colour bar
		// last.
		return (int) gui.calls.get(gui.calls.size() - 1).what();
	}

	@Test
	void healthBarShowsOverALookedAtPokemon() {
		player(0.5, 0.5);
		// withStats(50, 40) gives the Pokémon a max health of 40, while the entity starts at its
		// own health.
		lookedAt(new PokemonEntity(Minecraft.getInstance().level, new Pokemon("Pikachu", 30).withStats(50, 40)), 6.5);
		GuiGraphics gui = renderGui();
		assertTrue(gui.calls.stream().anyMatch(c -> c.kind().equals("text") && c.what().equals("Pikachu")));
		assertTrue(gui.calls.stream().anyMatch(c -> c.kind().equals("blit") && c.what().toString().endsWith("h2.png")));
		assertEquals(GREEN, barColor(gui));
	}

	@Test
	void healthBarShareUsesThePokemonMaxHealthWhileTheEntityKeepsTheDefault20() {
		player(0.5, 0.5);
		PokemonEntity p = lookedAt(new PokemonEntity(Minecraft.getInstance().level, new Pokemon("Pikachu", 30).withStats(50, 40)), 6.5);
		p.setHealth(8); // 8 of the Pokémon's 40: 20%, not 8 of 20
		assertEquals(RED, barColor(renderGui()));
		p.setHealth(20); // full at the default 20 counts as 100%
		assertEquals(GREEN, barColor(renderGui()));
		// With a raised max of 40, 30 of 40 is 75%, which falls in the light-green band.
		p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
		p.setHealth(30); // boosted: 30 of its own 40
		assertEquals(LIGHT_GREEN, barColor(renderGui()));
	}

	@Test
	void healthBarColourThresholds() {
		assertEquals(RED, MobHealthDisplay.getHealthColor(0));
		assertEquals(RED, MobHealthDisplay.getHealthColor(20));
		assertEquals(YELLOW, MobHealthDisplay.getHealthColor(21));
		assertEquals(YELLOW, MobHealthDisplay.getHealthColor(50));
		assertEquals(LIGHT_GREEN, MobHealthDisplay.getHealthColor(51));
		assertEquals(LIGHT_GREEN, MobHealthDisplay.getHealthColor(99));
		assertEquals(GREEN, MobHealthDisplay.getHealthColor(100));
	}

	@Test
	void healthBarIsNotDrawnOverOtherMobsNorWhileAScreenIsOpen() {
		player(0.5, 0.5);
		lookedAt(new PokemonEntity(Minecraft.getInstance().level, new Pokemon("Pikachu", 30)), 6.5);
		// The screen is reset in the finally block, so a failing check cannot leave it open for
		// the later render calls.
		Minecraft.getInstance().screen = new Screen(Component.literal("Any")) { };
		try {
			assertTrue(renderGui().calls.isEmpty());
		} finally {
			Minecraft.getInstance().screen = null;
		}
		assertFalse(renderGui().calls.isEmpty());
		// The tornado stands at z = 3.5, between the player at 0.5 and the Pokémon at 6.5, so it
		// is what the player looks at, and it gets no bar.
		lookedAt(ModEntities.TORNADO.get().create(Minecraft.getInstance().level), 3.5); // in front of the Pokémon
		assertTrue(renderGui().calls.isEmpty());
	}

	// ---- 34: farm screen

	/** A farm on recipe 2 at (1, 0) in both levels, opened by the last player; its screen built by the loader's constructor. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private PokefarmGuiScreen farmScreen() {
		BlockPos pos = ground(1, 0);
		// The same state goes into both levels, so the screen's buttons can be checked against the
		// server and the client copy.
		BlockState farm = ModBlocks.POKE_FARM.get().defaultBlockState().setValue(PokeFarmBlock.RECIPENUMBER, 2);
		level.setBlock(pos, farm, 3);
		Minecraft.getInstance().level.setBlock(pos, farm, 3);
		ServerPlayer sp = Minecraft.getInstance().player.getServerPlayer();
		// The farm is opened by the server player behind the client player, so the resulting menu
		// reaches Minecraft's own player.
		farm.useWithoutItem(level, sp, new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), Direction.UP, pos, false));
		PokefarmGuiMenu menu = (PokefarmGuiMenu) Minecraft.getInstance().player.containerMenu;
		MenuScreens.ScreenConstructor ctor = Loader.screens.get(CobblemonfuryModMenus.POKEFARM_GUI.get());
		return (PokefarmGuiScreen) ctor.create(menu, Minecraft.getInstance().player.getInventory(), Component.literal("Poke Farm"));
	}

	private static List<String> sprites(GuiGraphics gui) {
		// Keeps only the sprite draws and strips everything up to /pokesprites/ and the .png
		// ending, leaving names such as "sunflora".
		return gui.calls.stream().map(c -> c.what().toString()).filter(s -> s.contains("/pokesprites/"))
				.map(s -> s.replaceAll(".*/pokesprites/|\\.png", "")).toList();
	}

	@Test
	void farmScreenShowsTheRecipeGridAndItsButtonsPickTheRecipe() {
		player(0.5, 0.5);
		Minecraft.getInstance().player.moveTo(0.5, GROUND, 0.5);
		PokefarmGuiScreen screen = farmScreen();
		// 427 by 240 is the screen size the layout is built for in this test.
		screen.init(Minecraft.getInstance(), 427, 240);
		GuiGraphics gui = new GuiGraphics();
		screen.render(gui, 0, 0, 0);
		assertEquals(List.of("sunflora", "fomantis", "scyther", "lilligant", "parasect", "nidoqueen", "roselia", "breloom", "gossifleur"), sprites(gui));
		assertTrue(gui.calls.stream().anyMatch(c -> c.what().toString().endsWith("atlas/e_plant.png")));

		// The screen holds 20 renderables, and the one at index 5 is the button for recipe 5.
		assertEquals(20, screen.getRenderables().size());
		((Button) screen.getRenderables().get(5)).onPress(); // "fire3"
		assertEquals(5, level.getBlockState(ground(1, 0)).getValue(PokeFarmBlock.RECIPENUMBER));
		assertEquals(5, Minecraft.getInstance().level.getBlockState(ground(1, 0)).getValue(PokeFarmBlock.RECIPENUMBER));
		gui = new GuiGraphics();
		screen.render(gui, 0, 0, 0);
		assertEquals("talonflame", sprites(gui).get(0));
	}
}
