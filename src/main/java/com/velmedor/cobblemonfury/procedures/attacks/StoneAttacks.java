/*
 * Runs stone-type move steps for a Pokémon, one phase per call, with the step chosen by a switch
 * on movePhase. Ranged methods shoot BallStoneMud or BallStoneRock projectiles through
 * ProjectilesUtils.projectileShootSimple. Area methods place stonefall carpet blocks through
 * BlocksUtils, and the melee explosion delegates to GenericAttackUtils. Every public method ends
 * by writing 0 to the attacker's "move" NBT number at its last handled phase. Phases without a
 * case do nothing.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.BallStoneMud;
import com.velmedor.cobblemonfury.entity.custom.BallStoneRock;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class StoneAttacks {
	//UTILS
	private static final McUtils m = new McUtils();
	private static final GoalsUtils g = new GoalsUtils();
	private static final EffectsUtils e = new EffectsUtils();
	private static final BlocksUtils b = new BlocksUtils();
	private static final ProjectilesUtils p = new ProjectilesUtils();
	private static final ParticlesUtils pa = new ParticlesUtils();
	private static final LaunchersUtils launchers = new LaunchersUtils();
	private static final GenericAttackUtils atk = new GenericAttackUtils();

	
	/**
	 * Fires one mud ball at the target in phase 1 with 0.8 and 6. Phases 2 and 3 do nothing, and
	 * phase 4 clears "move".
	 */
	public void ATK_S_RANGED_ball (ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {					
			case 1: 
			p.projectileShootSimple(world, entity, attacker, new BallStoneMud(ModEntities.BALL_STONE_MUD.get(), world), 0.8, 6, "cobblemonfury:bubbles"); //projo, power, pow/random, particles
				break; 				
			case 4: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}
	
	/**
	 * Phases 1 and 2 each fire three rocks, 12 apart, so six rocks are fired in total.
	 */
	public void ATK_M_RANGED_ball (ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {					
			case 1: 	
			case 2: 
				p.projectileShootSimple(world, entity, attacker, new BallStoneRock(ModEntities.BALL_STONE_ROCK.get(), world), 0.7, 12, "cobblemonfury:ball_rock"); //projo, power, pow/random, particles
				// Each queued shot builds its own BallStoneRock when it runs and aims at the
				// captured entity. These shots are not cancelled by phase 3.
				FuryMod.queueServerWork(12, () -> p.projectileShootSimple(world, entity, attacker, new BallStoneRock(ModEntities.BALL_STONE_ROCK.get(), world), 0.7, 12, "cobblemonfury:ball_rock"));
				FuryMod.queueServerWork(24, () -> p.projectileShootSimple(world, entity, attacker, new BallStoneRock(ModEntities.BALL_STONE_ROCK.get(), world), 0.7, 12, "cobblemonfury:ball_rock"));
				break; 				
			case 3: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}

	/**
	 * This method is private, and callers outside this class cannot reach it.
	 */
	private void ATK_M_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase){
		// Both callback arguments are ignored; damage goes to the method's target entity.
		atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ModParticlesTypes.TAPIS_STONE_DIG.get(), "entity.generic.explode", (touched, level) -> {
				m.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_STONE_DMG, "rock");
		});
	}	

	/**
	 * In phase 1 the attacker cries, slows itself with arguments 36 and 50, and places carpet
	 * through blockSpawn4. Phase 3 clears "move".
	 */
	public void ATK_S_MELEE_tapis4(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase){
		switch ((int)movePhase) {					
			case 1: 
			    attacker.cry();
				e.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
				b.blockSpawn4(world, attacker, ModBlocks.TAPIS_STONEFALL_OFF.get());
				break; 				
			case 3: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}	
						

	
	/**
	 * Phase 1 lays a single carpet line toward the target with arguments 4 and 0. Phase 3 clears
	 * "move".
	 */
	public void ATK_S_GLOBAL_line(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {					
			case 1: 
				b.blockSpawnLineSimple(world, entity, attacker, ModBlocks.TAPIS_STONEFALL_OFF.get(), 4, 0);
				break; 				
			case 3: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}
	
	/**
	 * The three phases spawn successively larger carpet waves around the target: 6/10, then 9/12,
	 * then 12/14.
	 */
	public void ATK_M_GLOBAL_tapis_around(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {					
			case 1: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_STONEFALL_OFF.get(), 6, 10);
				break; 				
			case 2: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_STONEFALL_OFF.get(), 9, 12);
				break; 				
			case 3: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_STONEFALL_OFF.get(), 12, 14);
				break; 				
			case 4: 
				// This runs only after all three waves, in phase 4.
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}

}
