/*
 * Moves a Pokémon away from its current target while that target is alive. canUse captures
 * mob.getTarget(), and start caches the mob's speed from MoveUtils.getSpeed. On every sixth tick
 * call, the stored target, the value 15 and that speed are passed to MoveUtils.MOVE_move_get_far.
 */
package com.velmedor.cobblemonfury.procedures.goals.test;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_TEST_MOVE_GET_FAR extends Goal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private int tickCounter = 0;
    private float speed = 0;

    public GOAL_TEST_MOVE_GET_FAR(PokemonEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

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
        // The counter is never reset, not even in start, so the one-call-in-six rhythm carries
        // over from one activation to the next.
        tickCounter++;
        if (tickCounter % 6 != 0) {
            return;
        }
        if (target == null) {
            return;
        }
        MoveUtils.MOVE_move_get_far(mob,target, 15,speed);
    }
}
