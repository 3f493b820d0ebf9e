/*
 * Makes a Cobblemon Pokémon retreat from its target and picks one of two attack callbacks by
 * horizontal distance. tick acts on every sixth tick. While the "hittedBy" NBT string is set, it
 * hands that step to MoveUtils.react; otherwise it calls MOVE_move_get_far with distance 15. On
 * multiples of eighteen, it attacks at once if NBT "move" is at least 1. If not, it waits
 * TIME_BETWEEN_MOVES idle checks, each of which starts a random-direction move. No line of sight
 * is required.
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

public class GOAL_GR_Fuite extends FuryGoal {
    private final PokemonEntity mob;
    private LivingEntity target;
    private float speed = 1.5f;
    private float tickCounter = 0;
    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;
    /**
     * Idle 18-tick checks allowed before an attack is forced; 0 makes every check attack.
     */
    private final int TIME_BETWEEN_MOVES;
    private int ctrTimeBetweenMoves = 0;
    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_GR_Fuite(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged
                , int TIME_BETWEEN_MOVES){
        this.mob = mob;
        this.atkGlobal = atkGlobal;
        this.atkRanged = atkRanged;
        this.TIME_BETWEEN_MOVES = TIME_BETWEEN_MOVES;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t == null || !t.isAlive()) return false;
        this.target = t;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return this.target != null && this.target.isAlive();
    }

    @Override
    public void start() {
        // Speed is sampled once per activation and reused for fleeing, reacting and wandering.
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        // A missing target nulls the stored one, which makes canContinueToUse end the goal.
        target = mob.getTarget(); if (target == null) return;
        mob.getLookControl().setLookAt(target, 30F, 30F);
        tickCounter += 1f;
        if (tickCounter % 6f != 0f) return;

        if (!(mob.level() instanceof ServerLevel s)) return;

        // While hittedBy holds a value, this step neither flees nor attacks.
        if(!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            MoveUtils.reactDto f = MoveUtils.react(mob, s, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = f.cdAttackCtr();
            ctrBlocked = f.ctrBlocked();
            return;
        }

        // Move & Attack
        MoveUtils.MOVE_move_get_far(mob, target, 15.0, speed);
        if(tickCounter % 18f != 0f) return;
        boolean hasMove = McUtils.getNumberNbt(mob, "move") >= 1;
        // Example with TIME_BETWEEN_MOVES 1: tick 18 counts to 1 and wanders, and tick 36 attacks
        // and resets. A queued move skips the wait.
        if (!hasMove && ctrTimeBetweenMoves<TIME_BETWEEN_MOVES) {
            ctrTimeBetweenMoves++;
            cdRandomMoveBetweenNextMove = 0;
            // The countdown is cleared on the line above, so this call is always passed 0.
            cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
            return;
        }
        ctrTimeBetweenMoves = 0;
        doAttack(s);
    }

    private void doAttack(ServerLevel s) {
        // A squared horizontal distance under 64 (closer than 8 blocks) selects move 1, and
        // anything farther selects 2. The callback later dispatches on whatever value NBT move
        // holds.
        LaunchersUtils.genericLauncher(s, target, mob, ()->McUtils.horizontalDistSqr(mob, target)<64 ? 1 : 2, movePhase -> {
            int move  = (int) McUtils.getNumberNbt(mob, "move");
            switch (move){
                case 1 -> atkGlobal.accept(s, mob, target, movePhase);
                case 2 -> atkRanged.accept(s, mob, target, movePhase);
                default -> { }
            }
        });
    }
}
