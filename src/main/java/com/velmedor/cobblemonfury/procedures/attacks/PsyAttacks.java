/*
 * Runs psychic-type move steps for a Pokémon, one phase per call, with the step chosen by a switch
 * on movePhase. The methods combine shared helpers: BlocksUtils places psychic carpet and radar
 * blocks, EffectsUtils adds potion effects, GenericAttackUtils runs charge-then-explode and area
 * projectiles, and MoveUtils teleports. All helpers are held in static fields. Most methods end by
 * writing 0 to the attacker's "move" NBT number at their last phase. The two melee explosions
 * leave that to the generic helper they call.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoePsy;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class PsyAttacks {
	//UTILS
	private static final McUtils m = new McUtils();
	/**
	 * These helpers are static, so the static ATK_MOVE_prepareAndTpNearPlayer can use e and mv
	 * without an instance.
	 */
	private static final GenericAttackUtils atk = new GenericAttackUtils();
	private static final GoalsUtils g = new GoalsUtils();
	private static final EffectsUtils e = new EffectsUtils();
	private static final BlocksUtils b = new BlocksUtils();
	private static final MoveUtils mv = new MoveUtils();
	private static final LaunchersUtils launchers = new LaunchersUtils();

	/**
	 * Phases 4 to 6 repeat phases 1 to 3, so invisibility is applied twice. The carpet is spawned
	 * around the target in three shrinking waves per round: 7/10, then 5/8, then 4/6.
	 */
	public void ATK_M_GLOBAL_invisibility_and_spawnTapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		// The long phase is cast to int, so a value outside int range wraps before a case is
		// chosen. Unmatched values do nothing.
		switch ((int)movePhase) {
			case 1: 
			case 4:
				e.addPotionEffect(attacker, MobEffects.INVISIBILITY, 200, 1);
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 7, 10);
				break;
			case 2:  
			case 5: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 5, 8);
				break;
			case 3: 
			case 6: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 4, 6);
				break;
			case 7: 
			    // Phase 7 reads the attacker's position only once, at the moment the phase runs.
			    double x = attacker.getX();
			    double y = attacker.getY();
			    double z = attacker.getZ();
			    // place one radar block of each kind at a random spot within 12 blocks
			    b.placeBlockGround(world, Math.round(x + Mth.nextInt(RandomSource.create(), -12, 12)), (long)y, Math.round(z + Mth.nextInt(RandomSource.create(), -12, 12)), ModBlocks.RADAR_DOWN.get());
			    // Each offset is drawn from a new RandomSource. Math.round snaps X and Z to the
			    // nearest block, while the (long) cast truncates Y toward zero. For example,
			    // x=100.4 with an offset of -12 gives 88, and y=64.9 gives 64.
			    b.placeBlockGround(world, Math.round(x + Mth.nextInt(RandomSource.create(), -12, 12)), (long)y, Math.round(z + Mth.nextInt(RandomSource.create(), -12, 12)), ModBlocks.RADAR_UP.get());
				// Writing 0 here only happens after both radar blocks are placed.
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}
	
	/**
	 * This follows the same seven-phase schedule as the M variant, but with smaller first carpet
	 * arguments: 4, 3 and 2 instead of 7, 5 and 4.
	 */
	public void ATK_S_GLOBAL_invisibility_and_spawnTapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {
			case 1: 
			case 4:
				e.addPotionEffect(attacker, MobEffects.INVISIBILITY, 200, 1);
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 4, 10);
				break;
			case 2:  
			case 5: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 3, 8);
				break;
			case 3: 
			case 6: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 2, 6);
				break;
			case 7: 
			    double x = attacker.getX();
			    double y = attacker.getY();
			    double z = attacker.getZ();
			    b.placeBlockGround(world, Math.round(x + Mth.nextInt(RandomSource.create(), -12, 12)), (long)y, Math.round(z + Mth.nextInt(RandomSource.create(), -12, 12)), ModBlocks.RADAR_DOWN.get());
			    b.placeBlockGround(world, Math.round(x + Mth.nextInt(RandomSource.create(), -12, 12)), (long)y, Math.round(z + Mth.nextInt(RandomSource.create(), -12, 12)), ModBlocks.RADAR_UP.get());
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}

	public void ATK_S_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		// The callback ignores its second argument and damages the method's target entity, not
		// tpEntity. This variant uses the S damage constant.
		atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ParticleTypes.DRAGON_BREATH, "entity.enderman.teleport", (tpEntity, unused) -> {
			e.applyAfterTp(tpEntity);
			m.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_PSY_S_DMG, "psychic");
		});
	}

	 public void ATK_M_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		// This is identical to the S variant except that it uses the M damage constant.
		atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ParticleTypes.DRAGON_BREATH, "entity.enderman.teleport", (tpEntity, unused) -> {
			e.applyAfterTp(tpEntity);
			m.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_PSY_M_DMG, "psychic");
		});
	}

	
	/**
	 * Phases 1 and 3 spawn the same 5/7 carpet, phase 2 does nothing, and phase 4 clears "move".
	 */
	public void ATK_S_GLOBAL_tapis_around(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {
			case 1: 
			case 3: 
				b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_PSY_OFF.get(), 5, 7);
				break; 			
			case 4: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}

	/**
	 * Launches three AoePsy projectiles: one in phase 1, then one at once in phase 2 plus one
	 * queued 18 later. Phase 3 clears "move".
	 */
	public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {
			case 1: 
				atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoePsy.class, ModEntities.AOE_PSY.get());
				break; 								
			case 2: 
				atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoePsy.class, ModEntities.AOE_PSY.get());
				// The queued launch reuses the world and attacker captured here. Nothing in this
				// method cancels it if phase 3 runs first.
				FuryMod.queueServerWork(18, () -> atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoePsy.class, ModEntities.AOE_PSY.get()));
				break; 
			case 3: 
				m.setNumberNbt(attacker, "move", 0);
				break; 
		}
	}

	/**
	 * This method is static, unlike the others.
	 */
	public static void ATK_MOVE_prepareAndTpNearPlayer(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase) {
		switch ((int)movePhase) {
			case 1:
			case 2:
				// Phases 1 and 2 slow the attacker with arguments 36 and 100 while it charges.
				e.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 100);
				// The Y value is getBbHeight() / 0.5, which is twice the attacker's bounding-box
				// height above its feet.
				ParticlesUtils.spawnParticle(world, ParticleTypes.ELECTRIC_SPARK, attacker.getX(), attacker.getY() + attacker.getBbHeight() / 0.5, attacker.getZ(), 10, 0.5, 0.5, 0.5, 0.1);
				break;
			case 3:
				// The (int) casts truncate toward zero, so a target at x=-3.7 yields -3.
				mv.teleportEntity(world, attacker, 0, 2, (int)target.getX(), (int)target.getZ());
				break;
			case 4:
				m.setNumberNbt(attacker, "move", 0);
				break;
		}
	}
}
