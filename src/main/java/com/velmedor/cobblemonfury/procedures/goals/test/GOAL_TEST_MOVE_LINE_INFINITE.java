/*
 * Drives a Pokémon endlessly along +X. The goal is always usable and never ends. Each tick call
 * re-targets navigation 10 units past the mob's current X, so the destination keeps sliding ahead
 * and is never reached.
 */
package com.velmedor.cobblemonfury.procedures.goals.test;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_TEST_MOVE_LINE_INFINITE extends FuryGoal {

    private final PokemonEntity mob;
    private float speed = 1.5f;
    private int tickCounter = 0;

    public GOAL_TEST_MOVE_LINE_INFINITE(PokemonEntity mob, float speed) {
        this.mob = mob;
        // Replaces the 1.5 field default and is passed as the moveTo speed on every call.
        this.speed = speed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));


    }

    @Override
    public boolean canUse() {
        return true;
    }
    @Override
    public boolean canContinueToUse() {
        return true;
    }
    @Override
    public void start() {

    }


    @Override
    public void tick() {
        tickCounter++;
        mob.getNavigation().moveTo(
                mob.getX() + 10,
                mob.getY(),
                mob.getZ(),
                speed
        );
        // After 201 calls, the name and rounded X are printed once as a ("name", x), line.
        // Resetting to -10000 delays any further print by another 10201 calls.
        if (tickCounter > 200){
            tickCounter = -10000;
            System.out.println("(\""+mob.getDisplayName().getString()+"\", "+Math.round(mob.getX())+"),");
        }
    }
}
