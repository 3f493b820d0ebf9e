/*
 * Keeps a Cobblemon Pokémon backing away from its target while firing one of three supplied attack
 * callbacks. tick acts on every sixth tick. A non-empty "hittedBy" NBT string sends that step to
 * MoveUtils.react; otherwise MOVE_move_get_far is called with distance 15, and every eighteenth
 * tick the attack gate runs. The gate waits TIME_BETWEEN_MOVES checks, with a random-direction
 * move on each, unless the NBT move value is already at least 1. No line-of-sight test guards the
 * attack.
 */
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

public class GOAL_GRR_Fuite extends FuryGoal {
    private final PokemonEntity mob;
    private LivingEntity target;
    private float speed = 1.5f;
    private float tickCounter = 0;
    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged2;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;
    /**
     * Number of 18-tick checks that may pass without a queued move before an attack is forced; 0
     * makes every check attack.
     */
    private final int TIME_BETWEEN_MOVES;
    private int ctrTimeBetweenMoves = 0;
    /**
     * Cleared just before each use, so the random-direction call always receives a zero countdown.
     */
    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_GRR_Fuite(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged2
            , int TIME_BETWEEN_MOVES){
        this.mob = mob;
        this.atkGlobal = atkGlobal;
        this.atkRanged = atkRanged;
        this.atkRanged2 = atkRanged2;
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
        // Speed is sampled once per activation and reused for reacting, fleeing and wandering.
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick(){
        // A missing target nulls the stored one, which makes canContinueToUse end the goal.
        target = mob.getTarget(); if (target == null) return;
        mob.getLookControl().setLookAt(target, 30F, 30F);
        tickCounter += 1f;
        // Ticks 6, 12 and 18 act; all other ticks only refresh the look target.
        if (tickCounter % 6f != 0f) return;

        if (!(mob.level() instanceof ServerLevel s)) return;

        // React
        if(!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            // react takes both counters and returns updated ones, which must be stored for its
            // next call.
            MoveUtils.reactDto f = MoveUtils.react(mob, s, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = f.cdAttackCtr();
            ctrBlocked = f.ctrBlocked();
            return;
        }

        // Move & Attack
        MoveUtils.MOVE_move_get_far(mob, target, 15.0, speed);
        if(tickCounter % 18f != 0f) return;
        boolean hasMove = McUtils.getNumberNbt(mob, "move") >=1;
        // Example with TIME_BETWEEN_MOVES 2 and nothing queued: the checks at ticks 18 and 36
        // raise the counter to 1 and then 2, each with a random move, and tick 54 attacks.
        if (!hasMove && ctrTimeBetweenMoves<TIME_BETWEEN_MOVES) {
            ctrTimeBetweenMoves++;
            cdRandomMoveBetweenNextMove = 0;
            cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
            return;
        }
        ctrTimeBetweenMoves = 0;
        doAttack(s);
    }
    private void doAttack(ServerLevel s) {
        LaunchersUtils.genericLauncher(s, target, mob, ()->{
            // A squared horizontal distance under 64 means closer than 8 blocks, which picks move
            // 1. Otherwise moves 2 and 3 are picked with equal odds.
            if(McUtils.horizontalDistSqr(mob, target) < 64) return 1;
            if(Mth.nextInt(RandomSource.create(), 1, 2) == 1) return 2;
            return 3;
        }, movePhase -> {
            // The cast truncates the NBT number; any value with no case, including 0, falls to the
            // empty default.
            int move  = (int) McUtils.getNumberNbt(mob, "move");
            switch (move){
                case 1 -> atkGlobal.accept(s, mob, target, movePhase);
                case 2 -> atkRanged.accept(s, mob, target, movePhase);
                case 3 -> atkRanged2.accept(s, mob, target, movePhase);
                default -> { }
            }
        });
    }
}
