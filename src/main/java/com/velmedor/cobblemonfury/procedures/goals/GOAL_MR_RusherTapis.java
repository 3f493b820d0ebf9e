/*
 * Drives a mob that rushes its target while laying a block trail under itself, wanders between
 * rushes, and uses the atkRanged callback when the target is far away. Every game tick it turns to
 * face the target, but it acts only on every sixth tick, and it launches attacks only on every
 * eighteenth. A nonempty "hittedBy" tag turns that step into a reaction. Near the target, phase
 * counters cycle through rush, random movement and a reset that shows a rush indicator. Farther
 * away, it wanders for a set number of steps between atkRanged launches.
 */
package com.velmedor.cobblemonfury.procedures.goals;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;

public class GOAL_MR_RusherTapis extends FuryGoal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private float speed = 1.5f;
    /**
     * Counts ticks while a target exists and is never reset. It is only used for the % 6, % 18 and
     * % 36 style gating.
     */
    private float tickCounter = 0;

    /**
     * Carries the reaction cooldown between MoveUtils.react calls. Each call gets the stored value
     * and returns the new one.
     */
    private int ReactCtrCdAttack = 0;
    /**
     * Shared by the reaction and rush helpers, which each take it in and hand back an updated
     * count.
     */
    private int ctrBlocked = 0;

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged;

    Block blockTapis;

    private final int TIME_RUSH_TAPIS;
    private int ctrTimeRushTapis = 0;

    private final int TIME_OUT_TAPIS;
    private int ctrTimeOutMelee = 0;

    private final int TIME_BETWEEN_MOVES;
    private int ctrTimeBetweenMoves = 0;

    /**
     * Cooldown handed to MOVE_moveToRandomDir and replaced by its return value, so the wandering
     * keeps its state across steps.
     */
    private int cdRandomMoveBetweenNextMove = 0;


    /**
     * Written from the rush helper's doAttack flag and read lazily by the move supplier in
     * doAttackMelee.
     */
    private boolean inMeleeRange = false;
    public GOAL_MR_RusherTapis(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged, int TIME_RUSH_TAPIS, int TIME_OUT_MELEE, int TIME_BETWEEN_MOVES,Block blockTapis) {
        this.mob = mob;

        this.atkMelee = atkMelee;
        this.atkRanged = atkRanged;

        this.TIME_RUSH_TAPIS = TIME_RUSH_TAPIS;
        // The TIME_OUT_MELEE argument becomes the wandering limit used in the near-target branch.
        this.TIME_OUT_TAPIS = TIME_OUT_MELEE;
        this.TIME_BETWEEN_MOVES = TIME_BETWEEN_MOVES;

        this.blockTapis = blockTapis;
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
        return (target != null && target.isAlive());
    }

    @Override
    public void start() {
        speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        // The target is re-read each tick. If the mob drops it, the field becomes null, so
        // canContinueToUse ends the goal at its next check.
        target = mob.getTarget();
        if (target == null) {
            return;
        }

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        tickCounter++;

        // Only one tick in six is an action step, so all the step counters below count these
        // steps, not raw ticks.
        if (tickCounter % 6 != 0) {
            return;
        }

        if (!(mob.level() instanceof ServerLevel level)) {
            return;
        }

        // While the "hittedBy" tag is set, the whole step is spent in MoveUtils.react and no rush,
        // wander or attack logic runs.
        if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            MoveUtils.reactDto reactDto = MoveUtils.react(mob, level, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = reactDto.cdAttackCtr();
            ctrBlocked = reactDto.ctrBlocked();

            return;
        }

        // The squared horizontal distance is compared, so 122 means about 11 blocks.
        if (McUtils.horizontalDistSqr(mob, target) < 122L) {
            // There are TIME_RUSH_TAPIS rush steps, then TIME_OUT_TAPIS + 1 wander steps (the test
            // is <=), then one reset step. For example, 5 and 3 give 5 + 4 + 1 = 10 steps, or 60
            // ticks. The counters survive the target leaving this range.
            if (ctrTimeRushTapis < TIME_RUSH_TAPIS) {
                // rush melee
                doTapisMelee(level);
                ctrTimeRushTapis++;
            } else if (ctrTimeOutMelee <= TIME_OUT_TAPIS) {
                // move time out
                cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
                ctrTimeOutMelee++;
                inMeleeRange = false;
            } else {
                // reset
                ctrTimeRushTapis = 0;
                ctrTimeOutMelee = 0;
                cdRandomMoveBetweenNextMove = 0;
                inMeleeRange = false;

                GenericAttackUtils.showIndicatorRush(level, mob, target);
            }
        } else {
            inMeleeRange = false;

            // make combos
            int move = (int) McUtils.getNumberNbt(mob, "move");
            // With no stored move pending, it wanders for TIME_BETWEEN_MOVES steps before each
            // launch attempt.
            if (move < 1 && ctrTimeBetweenMoves < TIME_BETWEEN_MOVES) {
                ctrTimeBetweenMoves++;
                cdRandomMoveBetweenNextMove = 0;
                // Because the cooldown was just zeroed, the random-direction helper is always
                // called here with no pending cooldown.
                cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
            } else {
                ctrTimeBetweenMoves = 0;
                // The counter resets even when doAttack returns early on a tick that is not a
                // multiple of 18.
                doAttack(level);
            }

        }
    }

    private void doTapisMelee(ServerLevel level) {
        MoveUtils.rushMeleeDto rushDto = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob, target, speed, ctrBlocked);
        inMeleeRange = rushDto.doAttack();
        ctrBlocked = rushDto.ctrBlocked();

        // Coordinates are floored to the cell the mob stands in, also at negative positions.
        BlocksUtils.placeBlockGround(level, (long) Math.floor(mob.getX()), (long) Math.floor(mob.getY()), (long) Math.floor(mob.getZ()), blockTapis );

        // This point is reached only on multiples of 6, so this passes on every third action step.
        if (tickCounter % 18 != 0) {
            return;
        }

        // spawn
        doAttackMelee(level);
    }

    private void doAttack(ServerLevel level) {
        if (tickCounter % 18 != 0) {
            return;
        }

        LaunchersUtils.genericLauncher(level, target, mob, () -> 1,
                (movePhase) -> atkRanged.accept(level, mob, target, movePhase)
        );
    }

    private void doAttackMelee(ServerLevel level) {
        if (tickCounter % 18 != 0) {
            return;
        }

        // The supplier offers move 1 when the last rush ended in range, and move 2 otherwise. The
        // callback branches on the mob's stored "move" number, not on the supplier itself.
        LaunchersUtils.genericLauncher(level, target, mob,
                () -> inMeleeRange ? 1 : 2,
                (movePhase -> {
                    int move = (int) McUtils.getNumberNbt(mob, "move");
                    switch (move) {
                        case 1:
                            atkMelee.accept(level, mob, target, movePhase);
                            break;
                        case 2:
                            // Move 2 only clears the stored move back to 0, so no melee callback
                            // runs.
                            McUtils.setNumberNbt(mob, "move", 0L);
                            break;
                        default:
                            break;
                    }
                })
        );
    }
}
