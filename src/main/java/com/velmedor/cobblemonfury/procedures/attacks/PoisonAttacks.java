/*
 * Fires poison-ball projectiles for a Pokémon's move, one step per call, with the step chosen by
 * movePhase. Each method shoots BallPoison entities through
 * ProjectilesUtils.projectileShootVolcano with the bubbles particle and a strength value. At its
 * last handled phase, each method writes 0 to the attacker's "move" NBT number. Phase numbers
 * without a case do nothing.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.BallPoison;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class PoisonAttacks {
	//UTILS
	private static final McUtils m = new McUtils();
    /**
     * Both helpers are static, so every instance and every call share the same two objects.
     */
    private static final ProjectilesUtils p = new ProjectilesUtils();

	/**
	 * Fires three balls at 0.6 across phases 1 and 2: one in phase 1, then one at once in phase 2
	 * plus one queued 18 later. Phase 3 clears "move".
	 */
	public void ATK_M_GLOBAL_ball (ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {
			case 1: 
				p.projectileShootVolcano(world, attacker, new BallPoison(ModEntities.BALL_POISON.get(), world), "cobblemonfury:bubbles" , 0.6); //projo, puissance/random
				break;
			case 2: 
				p.projectileShootVolcano(world, attacker, new BallPoison(ModEntities.BALL_POISON.get(), world), "cobblemonfury:bubbles", 0.6);
			// The queued shot makes a new BallPoison when it runs, and it uses world and attacker
			// as they are at that point.
			FuryMod.queueServerWork(18, () -> p.projectileShootVolcano(world, attacker, new BallPoison(ModEntities.BALL_POISON.get(), world), "cobblemonfury:bubbles", 0.6));
				break;
			case 3: 
				m.setNumberNbt(attacker, "move", 0);
				break;
		}
	}
	
	/**
	 * This is the lighter variant: a single ball at 0.3 in phase 1. Phases 2 and 3 do nothing, and
	 * phase 4 clears "move".
	 */
	public void ATK_S_GLOBAL_ball (ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
		switch ((int)movePhase) {
			case 1: 
				p.projectileShootVolcano(world, attacker, new BallPoison(ModEntities.BALL_POISON.get(), world), "cobblemonfury:bubbles" , 0.3); //projo, puissance/random
				break;
			case 4: 
				m.setNumberNbt(attacker, "move", 0);
				break;
		}
	}

}
