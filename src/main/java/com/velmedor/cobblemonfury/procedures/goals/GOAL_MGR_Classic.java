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
 * then
 * Will try to put some distance with the enemy and launch an attack that is
 * slow. (needs to fit an attack on multiple tick)
 * Will use attacks that have multiple stages.
 */
public class GOAL_MGR_Classic extends FuryGoal {
    /**
     * Class-level goal logic runs only every 6th tick; attack selection runs only every 18th tick,
     * a multiple of 6, so it always lands on a movement step.
     */
    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f; // Movement speed

    /**
     * Float counter compared with % 6 and % 18; it counts in whole steps, so the modulo stays
     * exact while the value is within float integer precision.
     */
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
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;

    /**
     * Counted in 18-tick steps, so a value of 3 waits about 54 ticks between attacks when idle.
     */
    private final int TIME_BETWEEN_MOVES; // Time the Goal will wait between each moviment. ( per 18 ticks )
    private int ctrTimeBetweenMoves = 0;

    private boolean inMeleeRange = false;

    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_MGR_Classic(PokemonEntity mob,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkMelee,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal,
            LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged,
            int TIME_BETWEEN_MOVES) {
        this.mob = mob;
        this.atkMelee = atkMelee;
        this.atkGlobal = atkGlobal;
        this.atkRanged = atkRanged;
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
        // The target is reread every tick, so a target change by other code takes effect without
        // restarting the goal.
        target = mob.getTarget();
        if (target == null)
            return;
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        tickCounter += 1;
        // Five of every six ticks only update the look direction; everything below runs on ticks
        // 6, 12, 18 and so on.
        if (tickCounter % 6 != 0)
            return;
        if (mob.level() instanceof ServerLevel level) {
            // Has the check of the hitted
            if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
                // While "hittedBy" holds a name, the mob only reacts; movement and attack choice
                // are skipped until that tag is cleared.
                MoveUtils.reactDto f = MoveUtils.react(mob, level, ReactCtrCdAttack, speed, ctrBlocked);
                this.ReactCtrCdAttack = f.cdAttackCtr();
                this.ctrBlocked = f.ctrBlocked();
                return;
            }

            // ATK MELEE MOVE
            if (McUtils.horizontalDistSqr(mob, target) < 64) {
                // The cooldown for random wandering is reset so wandering restarts fresh once the
                // target leaves the close range.
                this.inMeleeRange = doMeleeMove(level);
                this.cdRandomMoveBetweenNextMove = 0;
            } else {
                this.inMeleeRange = false;
                this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove,
                        3, 7);
            }
            // Attack choice runs every third movement step, i.e. on ticks 18, 36, 54.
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

         MoveUtils.rushMeleeDto f = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob,
         target, speed, ctrBlocked);
    boolean doAtk = f.doAttack(); this.ctrBlocked = f.ctrBlocked(); return doAtk;
    }

    private void doAttack(ServerLevel level) {
        LaunchersUtils.genericLauncher(level, target, mob,
                () -> {
                    // Move ids returned here are the "move" values dispatched below: 1 melee, 2
                    // global when close, 3 ranged when farther.
                    if (inMeleeRange)
                        return 1;
                    if (McUtils.horizontalDistSqr(mob, target) < 64)
                        return 2;
                    return 3;

                },
                movePhase -> {
                    int move = (int) McUtils.getNumberNbt(mob, "move");
                    // Any other "move" value, including 0, invokes no attack.
                    switch (move) {
                        case 1:
                            atkMelee.accept(level, mob, target, movePhase);
                            break;
                        case 2:
                            atkGlobal.accept(level, mob, target, movePhase);
                            break;
                        case 3:
                            atkRanged.accept(level, mob, target, movePhase);
                            break;
                    }
                });
    }

}
