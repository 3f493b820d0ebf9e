/*
 * Drives a mob that cycles between rushing its target and wandering, trying a melee launch every
 * eighteenth tick. It faces the target every tick, but acts only on every sixth tick, and a
 * nonempty "hittedBy" tag turns that step into a reaction. The rush helper reports whether the mob
 * is close enough, and that flag decides which move number the launcher is offered.
 */
package com.velmedor.cobblemonfury.procedures.goals;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_M_Rusher extends FuryGoal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private float speed = 1.5f;
    /**
     * Counts ticks while a target exists and is never reset. It is only read through modulo
     * checks.
     */
    private float tickCounter = 0;

    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;

    private final int TIME_IN_MELEE;
    /**
     * Counts rush steps. Reset together with ctrTimeOutMelee at the end of each cycle.
     */
    private int ctrTimeInMelee = 0;

    private final int TIME_OUT_MELEE;
    private int ctrTimeOutMelee = 0;

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee;

    private boolean inMeleeRange = false;

    /**
     * Cooldown passed to and returned by MOVE_moveToRandomDir during the wandering phase.
     */
    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_M_Rusher(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee, int TIME_IN_MELEE, int TIME_OUT_MELEE) {
        this.mob = mob;
        // Speed is read here and again in start(), so the goal has a value before and after
        // activation.
        this.speed = MoveUtils.getSpeed(mob);

        this.atkMelee = atkMelee;

        this.TIME_IN_MELEE = TIME_IN_MELEE;

        this.TIME_OUT_MELEE = TIME_OUT_MELEE;


        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t != null && t.isAlive()) {
            target = t;
            return true;
        }
        return false;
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
    public void tick() {
        // Re-reading the target each tick lets a dropped target null the field and end the goal.
        target = mob.getTarget();
        if (target == null) {
            return;
        }

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        tickCounter++;

        if (tickCounter % 6 != 0) {
            return;
        }

        if (!(mob.level() instanceof ServerLevel level)) {
            return;
        }

        // While the mob has been hit, the step only reacts. It skips the phase logic and the
        // launch.
        if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            MoveUtils.reactDto reactDto = MoveUtils.react(mob, level, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = reactDto.cdAttackCtr();
            ctrBlocked = reactDto.ctrBlocked();

            return;
        }

        // make combos / rush
        if (ctrTimeInMelee <= TIME_IN_MELEE ) {
            MoveUtils.rushMeleeDto rushDto = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob, target, speed, ctrBlocked);
            inMeleeRange = rushDto.doAttack();
            ctrBlocked = rushDto.ctrBlocked();
            ctrTimeInMelee++;
        } else if (ctrTimeOutMelee <= TIME_OUT_MELEE) {
            // move time out
            cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
            ctrTimeOutMelee++;
            // Clearing the flag makes any launch during wandering offer move 2 instead of move 1.
            inMeleeRange = false;
        } else {
            // reset
            ctrTimeInMelee = 0;
            ctrTimeOutMelee = 0;
            cdRandomMoveBetweenNextMove = 0;
            inMeleeRange = false;

            GenericAttackUtils.showIndicatorRush(level, mob, target);
        }

        // spawn
        doAttack(level);
    }

    private void doAttack(ServerLevel level) {
        if (tickCounter % 18 != 0) {
            return;
        }

        LaunchersUtils.genericLauncher( level, target, mob,
                        () -> inMeleeRange ? 1 : 2,
                        (movePhase -> {
                            int move = (int) McUtils.getNumberNbt(mob, "move");
                            switch (move) {
                                case 1:
                                    atkMelee.accept(level, mob, target, movePhase);
                                    break;
                                case 2:
                                    // Move 2 only resets the stored move to 0.
                                    McUtils.setNumberNbt(mob, "move", 0L);
                                    break;
                                default:
                                    break;
                            }
                        })
        );
    }
}
