/*
 * Runs Pokémon attack moves one phase at a time. Most callers pass a movePhase number, and each
 * move method acts only on the phases its switch lists: showing an indicator, slowing the
 * attacker, firing projectiles or adding a melee goal. On its last phase it sets the attacker's
 * "move" NBT number to 0. Melee strikes take their particles and on-hit effect from TYPE_EFFECTS,
 * keyed by the attacker's lowercase primary type name. The helper instances are static, so the
 * static and instance methods share them.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GenericAttackUtils {

	/**
	 * Helpers created once when the class loads. Every move method reaches its effects, particles,
	 * projectiles, goals and NBT through these.
	 */
	private static final McUtils mcUtils = new McUtils();
	private static final EffectsUtils effectsUtils = new EffectsUtils();
	private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();
	private static final ParticlesUtils particlesUtils = new ParticlesUtils();
	private static final GoalsUtils goalsUtils = new GoalsUtils();
	private static final BlocksUtils blocksUtils = new BlocksUtils();

	/**
	 * One lunge-and-strike: face the target, jump, add a forward push, show type particles above
	 * the head, then deal damage and the type effect only if the target is in reach. GoalsUtils'
	 * melee goal calls this for each attack, and ATK_GENERIC_MELEE_melee_prepare calls it
	 * directly.
	 */
	public static void ATK_GENERIC_melee(ServerLevel world, PokemonEntity attacker, LivingEntity target, float dmgMultiplier) {

		//Miner vers mon ennemi en commençant par le regarder
		attacker.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), target.getY(), target.getZ()));

		//Obtenir la direction dans laquelle je regarde
		Vec3 look = attacker.getLookAngle();

		//Je saute,
		attacker.jumpFromGround();

		//Je me propulse en faisant un vecteur de mouvement horizontal que j'additionne a mon vecteur actuel, norrnalisé, multiplié par mon power
		Vec3 forward = new Vec3(look.x, 0, look.z).normalize().scale(0.3);
		// The push is added to the current velocity rather than replacing it, so the jump from
		// jumpFromGround is kept. It is flattened to the horizontal and scaled to 0.3.
		attacker.setDeltaMovement(attacker.getDeltaMovement().add(forward));

		//Je prends les instructions de ma map exotique de bon matin
		TypeEffectData data = TYPE_EFFECTS.getOrDefault(attacker.getPokemon().getPrimaryType().getName().toLowerCase(), TYPE_EFFECTS.get("default"));

		//J'utilise les instructions pour faire apparaître les particules au-dessus de moi
		particlesUtils.spawnParticle(world, data.particleSupplier().get(), attacker.getX(), attacker.getY() + attacker.getBbHeight(), attacker.getZ(), 10, 0.01, 0.01, 0.01, 0.02);

		// Squared distance against 4 plus twice the bounding width. With width 0.6 the limit is
		// 5.2, so the reach is about 2.28 blocks. Past it, the lunge and particles still happen
		// but there is no damage or type effect.
		if(attacker.distanceToSqr(target) <= (4.0 + (attacker.getBbWidth() * 2))) {
			//Si mon target est assez proche je lui donne le coup
			mcUtils.dealDamageWithSource(world, attacker, target, DamageTypes.GENERIC, dmgMultiplier * mcUtils.calculateDamageForGoal(attacker, target));

			//J'applique l'effet de combat conformément au instructions du matin
			data.effectApplier().accept(target);
		}
	}

	/**
	 * movePhase is not read. One call slows the attacker for 18 ticks at amplifier 50, strikes
	 * once and ends the move.
	 */
	public static void ATK_GENERIC_MELEE_melee_prepare(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase, float dmgMultiplier) {
		//J'attaque
		effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 18, 50);
		ATK_GENERIC_melee(world, attacker, target, dmgMultiplier);
		// The move is cleared in the same call, so this attack lasts a single phase.
		mcUtils.setNumberNbt(attacker, "move", 0);
	}

	/**
	 * Phase 1 shows the rush indicator. Phase 2 grants runEffect for 72 ticks and adds a
	 * priority-1 melee goal whose hits go through ATK_GENERIC_melee. From rushEndPhase on, each
	 * call strips the goal and ends the move. For example, with rushEndPhase 5 the goal can attack
	 * during the calls for phases 2 to 4.
	 */
	public void ATK_GENERIC_GLOBAL_rushMelee(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase, Holder<MobEffect> runEffect, int rushEndPhase, float dmgMultiplier) {
		//J'efectue mes manoeuvres
		switch ((int) movePhase) {
			case 1:
				showIndicatorRush(world, attacker, target);
				break;
			case 2:
				effectsUtils.addPotionEffect(attacker, runEffect, 72, 1);
				goalsUtils.addGenericMeleeAttackGoal(attacker, target, 1, dmgMultiplier);
				break;
			default:
				break;
		}

		//Si j'ai terminé ma manrouvre de coup de mors
		if(movePhase >= rushEndPhase) {
			//J'indique que mon attaque est terminée
			goalsUtils.removeGoalOfType(world, attacker, MeleeAttackGoal.class);
			// Every MeleeAttackGoal the mob holds was removed just before this, not only the one
			// added at phase 2.
			mcUtils.setNumberNbt(attacker, "move", 0);
		}
	}

	/**
	 * Phase 1 slows the attacker and shows the indicator. Phase 2 fires proj. Phase 3 does
	 * nothing. Phase 4 ends the move.
	 */
	public void ATK_GENERIC_RANGED_shootSimpleProj(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase, Projectile proj, String sound, ParticleOptions indicatorParticles, double speed, int inaccuracy) {
		//Je balance le tir
		switch ((int) movePhase) {
			case 1:
				effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
				showIndicatorBallShoot(world, attacker, target, indicatorParticles);
				break;
			case 2:
				projectilesUtils.projectileShootSimple(world, target, attacker, proj, speed, inaccuracy, sound);
				break;
			case 4:
				mcUtils.setNumberNbt(attacker, "move", 0);
				break;
			default:
				break;
		}
	}

	/**
	 * Three shots: one at phase 2, one queued with a delay of 18 from phase 2, and one at phase 3.
	 * All three use the same speed and inaccuracy; the queued one is a new projectile of proj's
	 * type, as an entity joins the level only once.
	 */
	public void ATK_GENERIC_RANGED_shootTripleProj(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase, Projectile proj, String sound, ParticleOptions indicatorParticles, double speed, int inaccuracy) {
		//Je balance le tir
		switch ((int) movePhase) {
			case 1:
				effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
				showIndicatorBallShoot(world, attacker, target, indicatorParticles);
				break;
			case 2:
				projectilesUtils.projectileShootSimple(world, target, attacker, proj, speed, inaccuracy, sound);
				// The task captures world, target and attacker as they are at phase 2. It fires
				// without checking them again when it runs.
				FuryMod.queueServerWork(18, () -> {
					projectilesUtils.projectileShootSimple(world, target, attacker, projectilesUtils.createNewGenericProjo((EntityType<? extends Projectile>) proj.getType(), world), speed, inaccuracy, sound);
				});
				break;
			case 3:
				projectilesUtils.projectileShootSimple(world, target, attacker, proj, speed, inaccuracy, sound);
				break;
			case 4:
				mcUtils.setNumberNbt(attacker, "move", 0);
				break;
			default:
				break;
		}
	}

	/**
	 * Phase 1 slows for 120 ticks and shows the indicator. Phase 2 fires the whole ring of shots
	 * through spinShoot. The move ends only at phase 7, and phases 3 to 6 do nothing.
	 */
	public void ATK_GENERIC_GLOBAL_projectile360(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase, EntityType<? extends Projectile> projectileType, ParticleOptions indicatorParticles, int shots, double speed) {
		//J'effectue mon attaque
		switch ((int) movePhase) {
			case 1:
				effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 120, 50);
				showIndicatorBallShoot(world, attacker, target, indicatorParticles);
				break;
			case 2:
				projectilesUtils.spinShoot(world, attacker, target, projectileType, speed, shots);
				break;
			case 7:
				mcUtils.setNumberNbt(attacker, "move", 0);
				break;
			default:
				break;
		}
	}

	/**
	 * Each queued task creates and fires one projectile, then queues the next with times minus
	 * one. With times 3 and delay 10, shots go off 10, 20 and 30 after the call. times of 0 or
	 * less does nothing. The value passed here is 0.3, where launchAoeProjo passes 0.6.
	 */
	public void projoVolcano(ServerLevel world, Entity entityIT, int times, int delay, String sound, Class<? extends Projectile> pClass, EntityType pEntity) {
		if(times>0) {
			FuryMod.queueServerWork(delay, () -> {
				Projectile projo = projectilesUtils.depreciatedCreateProjectile(pClass, pEntity, world);
				projectilesUtils.projectileShootVolcano(world, entityIT, projo, sound, 0.3);
				projoVolcano(world, entityIT, times-1, delay, sound, pClass, pEntity);
			});

		}
	}

	/**
	 * A single immediate shot through the same volcano helper, passing 0.6 instead of 0.3.
	 */
	public void launchAoeProjo(ServerLevel world, Entity entityIT, String sound, Class<? extends Projectile> pClass, EntityType pEntity) {
		Projectile projo = projectilesUtils.depreciatedCreateProjectile(pClass, pEntity, world);
		projectilesUtils.projectileShootVolcano(world, entityIT, projo, sound, 0.6);
	}

	/**
	 * Unlike the other indicators, this one applies no slowdown. It shows one angry-villager
	 * particle at head height.
	 */
	public static void showIndicatorRush(ServerLevel world, PokemonEntity attacker, LivingEntity target) {
		attacker.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), target.getY() + (0), target.getZ()));
		attacker.cry();
		particlesUtils.spawnParticle(world, ParticleTypes.ANGRY_VILLAGER, attacker.getX(), attacker.getY() + attacker.getBbHeight(), attacker.getZ(), 1, 0.5, 0.5, 0.5, 1);
	}

	public static void showIndicatorMelee(ServerLevel world, PokemonEntity attacker, LivingEntity target) {
		attacker.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), target.getY() + (0), target.getZ()));
		attacker.cry();
		effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
		particlesUtils.spawnParticle(world, ParticleTypes.SMOKE, attacker.getX(), attacker.getY() + attacker.getBbHeight(), attacker.getZ(), 10, 0.01, 0.01, 0.01, 0.05);
	}

	/**
	 * Three particles half a block above the head. The slowdown here adds to any slowdown the
	 * caller already applied.
	 */
	public static void showIndicatorBallShoot(ServerLevel world, PokemonEntity attacker, LivingEntity target, ParticleOptions particles) {
		attacker.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), target.getY() + (0), target.getZ()));
		attacker.cry();
		effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
		particlesUtils.spawnParticle(world, particles, attacker.getX(), attacker.getY() + attacker.getBbHeight() + 0.5, attacker.getZ(), 3, 0.01, 0.01, 0.01, 0);
	}

	/**
	 * The slowdown applies to any entity. The cry and the particle sphere at half height happen
	 * only for a PokemonEntity.
	 */
	private void showIndicatorExplosionSphere(ServerLevel world, Entity attacker, ParticleOptions particles) {
		effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 72, 50);
		if(attacker instanceof PokemonEntity poke) {
			poke.cry();
			particlesUtils.spawnParticleSphere(world, new Vec3(attacker.getX(), attacker.getY() + (attacker.getBbHeight() / 2), attacker.getZ()), 1, 0, 0, Math.toRadians(30), Math.toRadians(30),
					particles, 1);
		}
	}

	/**
	 * Phase 1 slows for 108 ticks at amplifier 100 and shows the sphere. Phase 3 explodes at the
	 * entity's current position. Phase 5 ends the move.
	 */
	public void ATK_GENERIC_chargeThenExplode(ServerLevel world, Entity entityIT, long movePhase, ParticleOptions particles,
			String sound, BiConsumer<Entity, ServerLevel> onExplodeTouch) {
		//J'effectue mon attaque
		switch ((int) movePhase) {
			case 1:
				effectsUtils.addPotionEffect(entityIT, MobEffects.MOVEMENT_SLOWDOWN, 108, 100);
				showIndicatorExplosionSphere(world, entityIT, particles);
				break;
			case 3:
				explode(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), particles,
						sound, onExplodeTouch);
				break;
			case 5:
				mcUtils.setNumberNbt(entityIT, "move", 0);
				break;
			default:
				break;
		}
	}

	/**
	 * The callback runs for each entity found, nearest first, before the sound and the 100
	 * particles at the center. onExplodeTouch may be null; then only the sound and particles
	 * happen.
	 */
	public void explode(ServerLevel world, double x, double y, double z, ParticleOptions particles, String sound,
			BiConsumer<Entity, ServerLevel> onExplodeTouch) {

		Vec3 center = new Vec3(x, y, z);

		// Inflating a zero-size box by 5 gives a 10-block cube around the center, not a sphere.
		// Its corners are about 8.66 blocks away, and the exploding entity itself falls inside it.
		List<Entity> entitiesFound = world.getEntitiesOfClass(Entity.class,
				new AABB(center, center).inflate(5d), entity -> true).stream()
				.sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();

		for (Entity entity : entitiesFound) {
			// Pokémon with no owner are skipped. Owned Pokémon, players and other entities all
			// reach the callback.
			if(entity instanceof PokemonEntity pokemon && pokemon.getOwner() == null) continue;
			if(onExplodeTouch != null) {
				onExplodeTouch.accept(entity, world);
			}
		}

		mcUtils.playSound(world, x, y, z, sound);
		particlesUtils.spawnParticle(world, particles, x, y, z, 100, 0.1, 0.1, 0.1, 0.2);
	}

	public void projoLanceFlame(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

	}

	public void projoMultiAngle(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

	}

	public void goToPoint(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

	}

	/**
	 * What a melee strike uses for one type: the particle to show above the attacker, and the
	 * effect to apply to a target that was hit.
	 */
	public record TypeEffectData(Supplier<ParticleOptions> particleSupplier, Consumer<LivingEntity> effectApplier) {
	}

	/**
	 * Keys are lowercase type names plus "default", which ATK_GENERIC_melee falls back to for a
	 * name not in the map. The map is public and mutable, so entries can be replaced after
	 * loading.
	 */
	public static final Map<String, TypeEffectData> TYPE_EFFECTS = new HashMap<>();

	static {
		// One random source shared by all appliers. Mth.nextInt(random, 1, 3) == 1 gives a 1 in 3
		// chance per hit, while fighting always applies knockback.
		RandomSource random = RandomSource.create();

		// Feu
		TYPE_EFFECTS.put("fire", new TypeEffectData(
				() -> ParticleTypes.FLAME,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyFire(ent, 40); }
		));

		// Eau
		TYPE_EFFECTS.put("water", new TypeEffectData(
				() -> ParticleTypes.BUBBLE,
				(ent) -> { /* Rien ici */ }
		));

		// Plante
		TYPE_EFFECTS.put("grass", new TypeEffectData(
				ModParticlesTypes.LEAF_PARTICLES::get,
				(ent) -> { /* Rien ici */ }
		));

		//Insecte
		TYPE_EFFECTS.put("bug", new TypeEffectData(
				ModParticlesTypes.LEAF_PARTICLES::get,
				(ent) -> { /* Rien ici */ }
		));

		// Électrik
		TYPE_EFFECTS.put("electric", new TypeEffectData(
				ModParticlesTypes.SPARK_PARTICLES::get,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyElec(ent, 40); }
		));

		// Glace
		TYPE_EFFECTS.put("ice", new TypeEffectData(
				() -> ParticleTypes.SNOWFLAKE,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyFreeze(ent, 40); }
		));

		// Combat
		TYPE_EFFECTS.put("fighting", new TypeEffectData(
				() -> ParticleTypes.CAMPFIRE_COSY_SMOKE,
				(ent) -> { EffectsUtils.applyKnockback(ent, 1); }
		));

		// Poison
		TYPE_EFFECTS.put("poison", new TypeEffectData(
				() -> ParticleTypes.DRIPPING_HONEY,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyPoison(ent, 40); }
		));

		// Sol
		TYPE_EFFECTS.put("ground", new TypeEffectData(
				ModParticlesTypes.TAPIS_STONE_DIG::get,
				(ent) -> { /* Rien ici */ }
		));

		// Roche
		TYPE_EFFECTS.put("rock", new TypeEffectData(
				ModParticlesTypes.TAPIS_STONE_DIG::get,
				(ent) -> { /* Rien ici */ }
		));

		// Dragon
		TYPE_EFFECTS.put("dragon", new TypeEffectData(
				() -> ParticleTypes.DRAGON_BREATH,
				(ent) -> { /* Rien ici */ }
		));

		// Vol
		TYPE_EFFECTS.put("flying", new TypeEffectData(
				() -> ParticleTypes.CLOUD,
				(ent) -> { /* Rien ici */ }
		));

		// Psy
		TYPE_EFFECTS.put("psychic", new TypeEffectData(
				() -> ParticleTypes.DRAGON_BREATH,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyLevitate(ent, 40); }
		));

		// Spectre
		TYPE_EFFECTS.put("ghost", new TypeEffectData(
				() -> ParticleTypes.SOUL,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyDark(ent, 60); }
		));

		// Ténèbres
		TYPE_EFFECTS.put("dark", new TypeEffectData(
				ModParticlesTypes.BALL_DARK_PARTICLES::get,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyDark(ent, 80); }
		));

		// Fée
		TYPE_EFFECTS.put("fairy", new TypeEffectData(
				() -> ParticleTypes.GLOW,
				(ent) -> { if (Mth.nextInt(random, 1, 3) == 1) EffectsUtils.applyLevitate(ent, 40); }
		));

		// Normal
		TYPE_EFFECTS.put("normal", new TypeEffectData(
				() -> ParticleTypes.CRIT,
				(ent) -> { /* Rien ici */ }
		));

		// Acier
		TYPE_EFFECTS.put("steel", new TypeEffectData(
				() -> ParticleTypes.SCRAPE,
				(ent) -> { /* Rien ici */ }
		));

		// Par défaut (au cas où un type inconnu arrive)
		TYPE_EFFECTS.put("default", new TypeEffectData(
				() -> ParticleTypes.CRIT,
				(ent) -> { /* Rien ici */ }
		));
	}
}
