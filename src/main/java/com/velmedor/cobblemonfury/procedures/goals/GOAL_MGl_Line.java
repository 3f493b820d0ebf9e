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
 * Advanced AI for hybrid (sometimes melee sometimes ranged) pokemon.
 * Will rush the enemy, hit melee.
 * Will use attacks with some advencement stages.
 */
public class GOAL_MGl_Line extends FuryGoal {
    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f; // Movement speed

    private float tickCounter = 0; // Counts ticks
    private int ReactCtrCdAttack = 0;

    private int ctrBlocked = 0;
    /**
     * Consumer for melee attacks
     * Accept the server, the mob doing the Goal and its target as arguements and
     * the phase of the current attack that is active.
     * the phase arrays from 1 to (attack_melee_duration) + 1
     */

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee;

    /**
     * Counted in 6-tick steps, so 5 waits about 30 ticks between attacks.
     */
    private final int phaseBetweenMoves; // time between moves, checks every 6 ticks ( 1 phase )
    private float phaseBetweenMovesCounter = 0;

    public GOAL_MGl_Line(PokemonEntity mob,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal,
            int phaseBetweenMoves) {
        this.mob = mob;
        this.atkGlobal = atkGlobal;
        this.atkMelee = atkMelee;
        this.phaseBetweenMoves = phaseBetweenMoves;
        // Claims movement and looking so other goals using these flags do not run alongside this
        // one.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t != null && t.isAlive()) {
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
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        target = mob.getTarget();
        if (target == null)
            return;
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        tickCounter += 1;
        // Unlike the other goals, attacks here are decided on every 6-tick step, not every 18.
        if (tickCounter % 6 != 0)
            return;
        if (mob.level() instanceof ServerLevel level) {
            // Has the check of the hitted
            if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
                MoveUtils.reactDto f = MoveUtils.react(mob, level, ReactCtrCdAttack, speed, ctrBlocked);
                this.ReactCtrCdAttack = f.cdAttackCtr();
                this.ctrBlocked = f.ctrBlocked();
                return;
            }
            int movePhase = (int) McUtils.getNumberNbt(mob, "movePhase");
            int move = (int) McUtils.getNumberNbt(mob, "move");

            // During phase 1 the mob lines up with the target; otherwise it keeps between 5 and 10
            // blocks away.
            if (movePhase == 1) {
                MoveUtils.moveToNearestLine(mob, target, speed);
            } else {
                MoveUtils.moveWithinRange(mob, target, speed, 5.0, 10.0);
            }
            // Without line of sight neither the wait counter nor an attack advances.
            if (mob.hasLineOfSight(target)) { // Need LoS
                // Wait before next global attack
                if (move < 1 && phaseBetweenMovesCounter < phaseBetweenMoves) {
                    phaseBetweenMovesCounter += 1;
                    return;
                }

                phaseBetweenMovesCounter = 0;
                doAttack();
            }

        }

    }

    private void doAttack() {
        // Also guarded here because doAttack reads the level itself rather than taking it as a
        // parameter.
        if (!(mob.level() instanceof ServerLevel level))
            return;
        LaunchersUtils.genericLauncher(level, target, mob,
                () -> {
                    // Melee when the horizontal distance returned is under 16, otherwise the
                    // global attack.
                    if (McUtils.horizontalDistSqr(mob, target) < 16) // use attack melee
                        return 1;
                    return 2; // use the global attack
                },
                movePhase -> {
                    int move = (int) McUtils.getNumberNbt(mob, "move");
                    switch (move) {
                        case 1: // Melee attack
                            atkMelee.accept(level, mob, target, movePhase);
                            break;
                        case 2: // global attack
                            // the move phase starts at 3. so we remove by two to get exact position
                            if (movePhase >= 3) {
                                atkGlobal.accept(level, mob, target, movePhase-2);
                            }

                            break;

                    }
                });
    }

}
