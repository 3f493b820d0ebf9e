// The stand-in's mod loader (FML's part): builds the mod bus, finds the @Mod class and the
// @EventBusSubscriber classes among the mod's classes, constructs the mod, registers each subscriber
// on its bus, then posts the registry, attribute, spawn-placement, setup, tab and payload events and,
// as a client, the renderer, layer, particle and screen events.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
	public static String modId;
	public static Object mod;
	public static IEventBus modBus;
	public static Dist dist;
	public static final List<Class<?>> subscribers = new ArrayList<>();
	public static final Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement> spawnPlacements = new HashMap<>();
	public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();
	public static final Map<ModelLayerLocation, ModelPart> bakedLayers = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
	public static final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> particleRegistrations = new LinkedHashMap<>();
	public static final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new LinkedHashMap<>();
	public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();

	private Loader() { }

	/** Loads the mod once; later calls return at once. */
	public static synchronized void boot(Dist side) {
		if (mod != null) return;
		dist = side;
		bootstrapVanilla();
		try {
			modId = readModId();
			Path root = classesRoot();
			Class<?> modClass = null;
			for (Class<?> c : modClasses(root)) {
				Mod m = c.getAnnotation(Mod.class);
				// Any @Mod whose value matches is taken, and a later match replaces an earlier
				// one; the annotation's dist setting is ignored, unlike NeoForge, which skips a
				// @Mod class meant for the other side.
				if (m != null && m.value().equals(modId)) modClass = c;
				EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
				if (s != null && (s.modid().isEmpty() || s.modid().equals(modId))) subscribers.add(c);
			}
			if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
			modBus = BusBuilder.builder().build();
			// Only a public constructor taking exactly one IEventBus is tried, unlike NeoForge,
			// which also accepts constructors that take the mod container or the Dist.
			mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
		for (Class<?> c : subscribers) {
			EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
			if (!Arrays.asList(s.value()).contains(side)) continue;
			(s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
		}
		postLoadingEvents();
		if (side == Dist.CLIENT) postClientEvents();
	}

	private static void bootstrapVanilla() {
		// Reading one field of each class registers its vanilla entries, in the game's order.
		Object[] touch = {Blocks.AIR, Items.AIR, MobEffects.POISON, ParticleTypes.FLAME, SoundEvents.ENTITY_GENERIC_EXPLODE, EntityType.ARROW,
				DamageTypes.GENERIC, CreativeModeTabs.COMBAT, ItemEntity.TYPE, ItemFrame.TYPE, PokemonEntity.TYPE};
		DefaultAttributes.put(Player.TYPE, Player.createAttributes().build());
	}

	@SuppressWarnings("unchecked")
	private static void postLoadingEvents() {
		for (Map.Entry<ResourceKey<?>, Registry<?>> e : BuiltInRegistries.ALL.entrySet())
			modBus.post(new RegisterEvent((ResourceKey<? extends Registry<?>>) e.getKey(), e.getValue()));

		Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
		modBus.post(new EntityAttributeCreationEvent(attributes));
		attributes.forEach(DefaultAttributes::put);

		modBus.post(new RegisterSpawnPlacementsEvent(spawnPlacements));
		modBus.post(new FMLCommonSetupEvent());

		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
			ResourceKey<CreativeModeTab> key = CreativeModeTabs.VANILLA.stream().filter(k -> k.location().equals(id)).findFirst()
					.orElse(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id));
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, key));
		}

		modBus.post(new RegisterPayloadHandlersEvent());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void postClientEvents() {
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
		layerDefinitions.forEach((location, definition) -> bakedLayers.put(location, definition.get().bakeRoot()));
		modBus.post(new EntityRenderersEvent.RegisterRenderers(rendererProviders));
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(bakedLayers::get);
		rendererProviders.forEach((type, provider) -> renderers.put(type, provider.create(context)));

		modBus.post(new RegisterParticleProvidersEvent(particleRegistrations));
		SpriteSet sprites = new SpriteSet() {
			@Override
			public TextureAtlasSprite get(int age, int lifetime) { return sprite(); }

			@Override
			public TextureAtlasSprite get(RandomSource random) { return sprite(); }

			// Every sprite set hands out a fresh sprite for the same missingno location, whatever
			// the age or random, unlike the game, which picks sprites from the particle atlas.
			private TextureAtlasSprite sprite() { return new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("missingno")); }
		};
		particleRegistrations.forEach((type, registration) -> particleProviders.put(type, ((ParticleEngine.SpriteParticleRegistration) registration).create(sprites)));

		modBus.post(new RegisterMenuScreensEvent(screens));
	}

	/** The mod id declared in META-INF/neoforge.mods.toml. */
	private static String readModId() throws IOException {
		try (InputStream in = Loader.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
			if (in == null) throw new IOException("META-INF/neoforge.mods.toml not found");
			// Only the first modId in the toml is read, so a file that declares several mods loads
			// just the first, unlike NeoForge, which loads each declared mod.
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!m.find()) throw new IOException("No modId in META-INF/neoforge.mods.toml");
			return m.group(1);
		}
	}

	/** The folder the mod's toml was loaded from: the mod's own classes. */
	private static Path classesRoot() throws URISyntaxException {
		URL url = Loader.class.getResource("/META-INF/neoforge.mods.toml");
		return Paths.get(url.toURI()).getParent().getParent();
	}

	private static List<Class<?>> modClasses(Path root) throws IOException, ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
				// Nested classes (names with $) are skipped, so a nested @EventBusSubscriber class
				// is never registered, unlike NeoForge, which scans nested classes too.
				if (name.startsWith("host.") || name.contains("$")) continue;
				classes.add(Class.forName(name, false, Loader.class.getClassLoader()));
			}
		}
		return classes;
	}
}
