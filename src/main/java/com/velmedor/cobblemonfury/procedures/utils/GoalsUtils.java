package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.secondary.VersionSpecificUtils;

import java.util.ArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;

public class GoalsUtils {

	private static final GenericAttackUtils genericAttackUtils = new GenericAttackUtils();
	private static final MoveUtils moveUtils = new MoveUtils();
	private static final McUtils mcUtils = new McUtils();
	
	/**
	 * Stores the hit entity's UUID on the player, then points the active ally at it. A dead or
	 * dying entity changes nothing.
	 */
	public static void changeLastHitEnemy(Player player, LivingEntity hittedEntity, ServerLevel level) {
	    //J'obtiens mon alliée
		if(!hittedEntity.isDeadOrDying()) {
			//J'indique ma nouveau target
			mcUtils.setStringNbt(player, "lastHittedEnemy", hittedEntity.getStringUUID());
		    String activeAllyUUIDString = mcUtils.getStringNbt(player, "activeAlly");
		    Entity entity = mcUtils.getEntityFromUUID(activeAllyUUIDString, level);
			if (entity instanceof PokemonEntity pokemon) {
				pokemon.setTarget(hittedEntity);
		    }
		}
	}
	
	/**
	 * This is the same link in the other direction. The ally only targets the last hit enemy if it
	 * is a PokemonEntity.
	 */
	public static void changeActiveAlly(Player player, PokemonEntity activeAlly, ServerLevel level) {
	    //J'obtiens mon alliée
		if(!activeAlly.isDeadOrDying()) {
			//J'indique ma nouveau target
			mcUtils.setStringNbt(player, "activeAlly", activeAlly.getStringUUID());
		    String lastHittedEnemyUUIDString = mcUtils.getStringNbt(player, "lastHittedEnemy");
		    Entity entity = mcUtils.getEntityFromUUID(lastHittedEnemyUUIDString, level);
			if (entity instanceof PokemonEntity pokemon) {
				activeAlly.setTarget(pokemon);
		    }
		}
	}
	
	public static void addGenericMeleeAttackGoal(PokemonEntity attacker, LivingEntity target, int priority, float dmgMultiplier) {
		//Je vise effectivement ma proie
		attacker.setAggressive(true);
		attacker.setTarget(target);
		attacker.canAttack(target);
		
		//Je perse au mors
        float finalSpeed = moveUtils.getSpeed(attacker);
        // The normal attack is replaced by ATK_GENERIC_melee, which hits attackTarget, the
        // target the range check was made against.
        attacker.goalSelector.addGoal(priority, new MeleeAttackGoal(attacker, finalSpeed, true) {
		    @Override
		    protected void checkAndPerformAttack(LivingEntity attackTarget) {
		        if (this.canPerformAttack(attackTarget)) {
		            this.resetAttackCooldown();
		            if (this.mob.level() instanceof ServerLevel level) {
		            	genericAttackUtils.ATK_GENERIC_melee(level, attacker, attackTarget, dmgMultiplier);
		            }
		        }
		    }

		    @Override
		    public String toString() {
		        // The goal's text form is the target's UUID.
		        return target.getStringUUID();
		    }
		});
	}
	
	//Méthode qui enleve les goals selon le type
	public static void removeGoalOfType(ServerLevel level, Entity entity, Class<? extends Goal> goalClass) {
	    //Si l'entité en est une
		if(entity instanceof PathfinderMob mob) {
			//Je parcours tout ses goals
			// A copy is walked, since removeGoal changes the goal set itself.
			new ArrayList<>(mob.goalSelector.getAvailableGoals()).forEach(goal -> {
				// isInstance also matches subclasses, so the anonymous goals from
				// addGenericMeleeAttackGoal are removed too.
				if (goal != null && goalClass.isInstance(goal.getGoal())) {
					mob.goalSelector.removeGoal(goal.getGoal());
				}
			});
		}
	}
	
	public static void removeCobblemonDefaultGoals(ServerLevel world, PokemonEntity poke) {

		//Je délègue à l'implémentation propre à la version de l'api
        VersionSpecificUtils.removeCobblemonDefaultGoals17(world, poke);

    }
	
}
