package com.velmedor.cobblemonfury.procedures.utils.secondary;

import com.cobblemon.mod.common.CobblemonMemories;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;

public class VersionSpecificUtils {

    /**
     * Clears the sleeping memory first, then drops every brain behavior, then removes
     * RandomStrollGoal through GoalsUtils. This takes away both the brain-driven and the
     * goal-driven idle movement.
     */
    public static void  removeCobblemonDefaultGoals17(ServerLevel world, PokemonEntity poke) {
        poke.getBrain().setMemory(CobblemonMemories.POKEMON_SLEEPING, false);
        poke.getBrain().removeAllBehaviors();
        GoalsUtils.removeGoalOfType(world, poke, RandomStrollGoal.class);
    }

    /**
     * Does only the goal removal; the brain's memory and behaviors are left untouched.
     */
    public static void  removeCobblemonDefaultGoals16(ServerLevel world, PokemonEntity poke) {
        GoalsUtils.removeGoalOfType(world, poke, RandomStrollGoal.class);
    }
}
