/*
 * Makes a Pokémon wander in random directions while it has a live target. On every sixth tick
 * call, MoveUtils.MOVE_moveToRandomDir receives the cached speed, the current cooldown and the
 * values 5 and 7. It returns the cooldown to use on the next call.
 */
package com.velmedor.cobblemonfury.procedures.goals.test;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_TEST_MOVE_RANDOM extends Goal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private int tickCounter = 0;
    private float speed = 0;

    public GOAL_TEST_MOVE_RANDOM(PokemonEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Cooldown state that belongs to MOVE_moveToRandomDir. This goal only stores what it returns
     * and passes it back, starting from 0.
     */
    private int cdRandomMoveBetweenNextMove =0;

    @Override
    public boolean canUse() {
        target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive();
    }

    @Override
    public void start() {
        speed = MoveUtils.getSpeed(mob);
    }
    @Override
    public void stop() {
        mob.getNavigation().stop();
        target = null;
    }
    @Override
    public void tick() {
        tickCounter++;
        if (tickCounter % 6 != 0) {
            return;
        }
        if (target == null) {
            return;
        }

        cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 5, 7);
    }
}
