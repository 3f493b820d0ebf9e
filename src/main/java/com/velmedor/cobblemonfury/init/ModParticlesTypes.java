/*
 * Declares the mod's particle types so the game registry knows every id before any code spawns or
 * renders them. Each entry is a deferred holder that is filled when REGISTRY fires on the mod bus,
 * so get() works only after that point. ModParticles reads these holders on the client to attach
 * renderers. All types are SimpleParticleType, which carries no extra data, so spawning one needs
 * only the type and a position.
 */
package com.velmedor.cobblemonfury.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticlesTypes {
	/**
	 * All ids below are created under the cobblemonfury namespace, so a particle named
	 * ball_fire_particle is cobblemonfury:ball_fire_particle; the same string names the client
	 * JSON that lists its sprites.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE,
			"cobblemonfury");
	/**
	 * Registered under its own id and given a renderer in ModParticles like every other entry, so
	 * removing it means deleting both the holder and its line in ModParticles.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> EXEMPLE_PARTICLE = REGISTRY
			.register("exemple_particle", () -> new SimpleParticleType(false));

	/**
	 * Field names and registry ids differ in form (BALL_DARK_PARTICLES becomes
	 * ball_dark_particle); the id string, not the field name, must match the JSON file and any
	 * command or data referring to it.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_DARK_PARTICLES = REGISTRY.register("ball_dark_particle", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_FIRE_PARTICLES = REGISTRY.register("ball_fire_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_ICE_PARTICLES = REGISTRY.register("ball_ice_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_STONE_MUD_PARTICLES = REGISTRY.register("ball_stone_mud_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_DRAGON_PARTICLES = REGISTRY.register("ball_dragon_particle", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SPARK_PARTICLES = REGISTRY.register("spark_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LIGHT_PARTICLES = REGISTRY.register("light_particle", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TAPIS_FIRE_PARTICLES = REGISTRY.register("tapis_fire_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TAPIS_ICE_PARTICLES = REGISTRY.register("tapis_ice_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TAPIS_DARK_PARTICLES = REGISTRY.register("tapis_dark_particle", () -> new SimpleParticleType(false));

	/**
	 * Unlike most entries this id has no _particle suffix, so its JSON file is
	 * tapis_stone_dig.json.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TAPIS_STONE_DIG = REGISTRY.register("tapis_stone_dig", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LEAF_PARTICLES = REGISTRY.register("leaf_particle", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> HEALTH_PARTICLES = REGISTRY.register("health_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BUBBLE_POISON_PARTICLES = REGISTRY.register("bubble_poison_particle", () -> new SimpleParticleType(false));

	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BALL_POISON_PARTICLES = REGISTRY.register("ball_poison_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> PETAL_DANCE_PARTICLES = REGISTRY.register("petal_dance_particle", () -> new SimpleParticleType(false));
    
	/**
	 * The false flag passed to each SimpleParticleType keeps the client's usual particle limits in
	 * force rather than forcing the particle to show.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> EXPLO_FIRE = REGISTRY.register("explo_fire_particle", () -> new SimpleParticleType(false));
}
