/*
 * Binds each particle type declared in ModParticlesTypes to the client-side factory that builds
 * its visible particles. NeoForge calls registerParticles once on the client during startup, and
 * each line links a registered type to a provider constructor through a sprite set. Each of the
 * eighteen types registered in ModParticlesTypes has a line here; a type left out could still be
 * sent by game code, but the client would have no factory to draw it.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.particle.BallDarkParticle;
import com.velmedor.cobblemonfury.particle.BallDragonParticle;
import com.velmedor.cobblemonfury.particle.BallFireParticle;
import com.velmedor.cobblemonfury.particle.BallIceParticle;
import com.velmedor.cobblemonfury.particle.BallPoisonParticle;
import com.velmedor.cobblemonfury.particle.BallStoneMudParticle;
import com.velmedor.cobblemonfury.particle.BubblePoisonParticle;
import com.velmedor.cobblemonfury.particle.ExploFireParticle;
import com.velmedor.cobblemonfury.particle.HealthParticle;
import com.velmedor.cobblemonfury.particle.LeafParticle;
import com.velmedor.cobblemonfury.particle.LightParticle;
import com.velmedor.cobblemonfury.particle.PetalDanceParticle;
import com.velmedor.cobblemonfury.particle.SparkParticle;
import com.velmedor.cobblemonfury.particle.TapisDarkParticle;
import com.velmedor.cobblemonfury.particle.TapisFireParticle;
import com.velmedor.cobblemonfury.particle.TapisIceParticle;
import com.velmedor.cobblemonfury.particle.TapisStoneDigParticle;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Restricted to the physical client because particle providers and sprites exist only there; a
 * dedicated server never loads this class.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticles {

	/**
	 * Invoked through the mod event bus, after registries are filled, so each get() below returns
	 * a bound type rather than failing on an empty holder.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Shares BallIceParticle::provider with BALL_ICE_PARTICLES, so both ids render the same
		// particle class while each keeps its own sprite set.
		event.registerSpriteSet(ModParticlesTypes.EXEMPLE_PARTICLE.get(), BallIceParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.BALL_DARK_PARTICLES.get(), BallDarkParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.LEAF_PARTICLES.get(), LeafParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.BALL_FIRE_PARTICLES.get(), BallFireParticle::provider);

		// registerSpriteSet gives the provider the sprites listed in the particle's JSON under the
		// cobblemonfury namespace, so a missing or misnamed JSON leaves this type without
		// textures.
		event.registerSpriteSet(ModParticlesTypes.BALL_ICE_PARTICLES.get(), BallIceParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.SPARK_PARTICLES.get(), SparkParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.LIGHT_PARTICLES.get(), LightParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.TAPIS_FIRE_PARTICLES.get(), TapisFireParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.TAPIS_ICE_PARTICLES.get(), TapisIceParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.TAPIS_DARK_PARTICLES.get(), TapisDarkParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.TAPIS_STONE_DIG.get(), TapisStoneDigParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.BALL_STONE_MUD_PARTICLES.get(), BallStoneMudParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.HEALTH_PARTICLES.get(), HealthParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.BUBBLE_POISON_PARTICLES.get(), BubblePoisonParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.BALL_POISON_PARTICLES.get(), BallPoisonParticle::provider);
		event.registerSpriteSet(ModParticlesTypes.PETAL_DANCE_PARTICLES.get(), PetalDanceParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.EXPLO_FIRE.get(), ExploFireParticle::provider);

		event.registerSpriteSet(ModParticlesTypes.BALL_DRAGON_PARTICLES.get(), BallDragonParticle::provider);
	}
}
