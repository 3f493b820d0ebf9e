package com.velmedor.cobblemonfury.procedures.goals;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Advanced AI for hybrid (sometimes melee sometimes ranged) pokemon.
 * Will rush the enemy, hit melee.
 * then
 * Will try to put some distance with the enemy and launch an attack that is
 * slow. (needs to fit an attack on multiple tick)
 * then
 * will try to get close to the enemy and hit him melee.
 */
public class GOAL_MRR_GetCloseFar extends FuryGoal {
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
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged2;

    /**
     * How many 18-tick checks without a queued move or rush hit pass before an attack is forced.
     */
    private final int TIME_BETWEEN_MOVES;
    private int ctrTimeBetweenMoves = 0;

    private boolean inMeleeRange = false;

    public GOAL_MRR_GetCloseFar(PokemonEntity mob,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged2,
            int TIME_BETWEEN_MOVES) {
        this.mob = mob;
        this.atkRanged = atkRanged;
        this.atkRanged2 = atkRanged2;
        this.atkMelee = atkMelee;
        this.TIME_BETWEEN_MOVES = TIME_BETWEEN_MOVES;
        // Claims MOVE and LOOK so lower-priority goals using either flag are paused while this
        // runs.
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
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

            // GET FAR OR ATK MELEE MOVE
            if (McUtils.horizontalDistSqr(mob, target) < 64) {
                // Close range rushes; otherwise the mob backs away with a distance argument of 15
                // instead of wandering.
                this.inMeleeRange = doMeleeMove(level);
            } else {
                MoveUtils.MOVE_move_get_far(mob, target, 15, speed);
                this.inMeleeRange = false;
            }
            if (tickCounter % 18 != 0)
                return;
            int move = (int) McUtils.getNumberNbt(mob, "move");
            // With no move running and no rush hit, this step waits, up to TIME_BETWEEN_MOVES
            // checks, before an attack is chosen by distance.
            if (move < 1 && ctrTimeBetweenMoves < TIME_BETWEEN_MOVES && !inMeleeRange) {
                ctrTimeBetweenMoves += 1;
                return;
            }
            ctrTimeBetweenMoves = 0;
            doAttack(level);

        }

    }

    private boolean doMeleeMove(ServerLevel level) {

         MoveUtils.rushMeleeDto f = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob,
         target, speed, ctrBlocked);
    boolean doAtk = f.doAttack(); this.ctrBlocked = f.ctrBlocked(); return doAtk;
    }

    private void doAttack(ServerLevel level) {
        LaunchersUtils.genericLauncher(level, target, mob,
                () -> {
                    if (inMeleeRange)
                        return 1;
                    // Both ranged moves need a distance above 64; exactly 64 falls through to move
                    // 4.
                    if (McUtils.horizontalDistSqr(mob, target) > 64) {
                        // 50/50 between ranged atks
                        if (Mth.nextInt(RandomSource.create(), 1, 2) == 1) // 1 or 2
                            return 2;
                        return 3;
                    }
                    // Move 4 is a placeholder that just clears "move" back to 0 so a new choice
                    // can be made on the next attack step.
                    return 4;

                },
                movePhase -> {
                    int move = (int) McUtils.getNumberNbt(mob, "move");
                    switch (move) {
                        case 1:
                            atkMelee.accept(level, mob, target, movePhase);
                            break;
                        case 2:
                            atkRanged.accept(level, mob, target, movePhase);
                            break;
                        case 3:
                            atkRanged2.accept(level, mob, target, movePhase);
                            break;
                        case 4:
                            McUtils.setNumberNbt(mob, "move", 0L);
                            break;
                    }
                });
    }

}
