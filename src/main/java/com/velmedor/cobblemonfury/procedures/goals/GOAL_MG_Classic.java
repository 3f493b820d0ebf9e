/*
 * A melee-leaning combat goal for a Pokémon: while its target lives, the mob looks at it every
 * tick but acts only every sixth tick. Each action step first hands control to MoveUtils.react
 * when the "hittedBy" NBT string is non-empty. Otherwise it rushes a target within a horizontal
 * squared distance of 64, or wanders randomly. Every eighteenth tick it either waits or calls
 * doAttack, which lets LaunchersUtils.genericLauncher pick move 1 or 2 and run the matching
 * consumer per phase. State lives in the fields between ticks and in the mob's "move" NBT value.
 */
package com.velmedor.cobblemonfury.procedures.goals;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Advanced AI for melee (sometimes) pokemon.
 * Will rush the enemy, hit melee.
 * 
 * 
 * Will use attacks that have multiple stages.
 */
public class GOAL_MG_Classic extends FuryGoal {
    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f; // Movement speed

    private float tickCounter = 0; // Counts ticks
    private int ReactCtrCdAttack = 0;

    /**
     * Passed into every MoveUtils react or rush call and replaced by the value it returns, so the
     * count carries over between steps.
     */
    private int ctrBlocked = 0;
    /**
     * Consumer for melee attacks
     * Accept the server, the mob doing the Goal and its target as arguements and
     * the phase of the current attack that is active.
     * the phase arrays from 1 to (attack_melee_duration) + 1
     */

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;

    /**
     * With a value of 3, the checks at ticks 18, 36 and 54 only count up, and the check at tick 72
     * attacks.
     */
    private final int TIME_BETWEEN_MOVES; // Time the Goal will wait between each moviment. ( per 18 ticks )
    private int ctrTimeBetweenMoves = 0;

    private boolean inMeleeRange = false;

    /**
     * Fed to MOVE_moveToRandomDir and replaced by its result; set to 0 whenever the mob is within
     * melee distance.
     */
    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_MG_Classic(PokemonEntity mob,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal,
            int TIME_BETWEEN_MOVES) {
        this.mob = mob;
        this.atkMelee = atkMelee;
        this.atkGlobal = atkGlobal;
        this.TIME_BETWEEN_MOVES = TIME_BETWEEN_MOVES;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t != null && t.isAlive()) {
            // Cached so that canContinueToUse can test it; tick replaces it with mob.getTarget()
            // on every call.
            this.target = t;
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
        // Read once per activation, so a speed change during the fight is not picked up until the
        // goal restarts.
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        target = mob.getTarget();
        if (target == null)
            return;
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        tickCounter += 1;
        // Only ticks 6, 12, 18 and so on go past this point.
        if (tickCounter % 6 != 0)
            return;
        if (mob.level() instanceof ServerLevel level) {
            // Has the check of the hitted
            if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
                // A hit reaction uses up the whole step: no rush, wander or attack happens until
                // "hittedBy" is empty again.
                MoveUtils.reactDto f = MoveUtils.react(mob, level, ReactCtrCdAttack, speed, ctrBlocked);
                this.ReactCtrCdAttack = f.cdAttackCtr();
                this.ctrBlocked = f.ctrBlocked();
                return;
            }

            // ATK MELEE MOVE
            if (McUtils.horizontalDistSqr(mob, target) < 64) {
                this.inMeleeRange = doMeleeMove(level);
                this.cdRandomMoveBetweenNextMove = 0;
            } else {
                this.inMeleeRange = false;
                this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove,
                        3, 7);
            }
            // 18 is a multiple of 6, so this passes on every third action step.
            if (tickCounter % 18 != 0)
                return;
            int move = (int) McUtils.getNumberNbt(mob, "move");
            // Wait before next attack, let the melee move happen
            if (move < 1 && ctrTimeBetweenMoves < TIME_BETWEEN_MOVES && !inMeleeRange) {
                ctrTimeBetweenMoves += 1;
                this.cdRandomMoveBetweenNextMove = 0;
                this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove,
                        3, 7);
                return;
            }

            // Do a real attack for once
            ctrTimeBetweenMoves = 0;
            doAttack(level);

        }

    }

    private boolean doMeleeMove(ServerLevel level) {

    MoveUtils.rushMeleeDto f = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob, target, speed,
    ctrBlocked);
    boolean doAtk = f.doAttack(); this.ctrBlocked = f.ctrBlocked(); return doAtk;
    }

    private void doAttack(ServerLevel level) {
        LaunchersUtils.genericLauncher(level, target, mob,
                () -> {
                    // Uses the rush result from this same step, since doAttack runs right after
                    // the distance check.
                    if (inMeleeRange)
                        return 1;
                    return 2;

                },
                movePhase -> {
                    int move = (int) McUtils.getNumberNbt(mob, "move");
                    // A "move" value other than 1 or 2 matches no case, so that phase does
                    // nothing.
                    switch (move) {
                        case 1:
                            atkMelee.accept(level, mob, target, movePhase);
                            break;
                        case 2:
                            atkGlobal.accept(level, mob, target, movePhase);
                            break;
                    }
                });
    }

}
