/*
 * Circles a Cobblemon Pokémon around its target with MOVE_moveOrbit, passing 16 where
 * GOAL_GG_OrbitMedium passes 9, and picks between two attack callbacks by distance. tick acts on
 * every sixth tick; a non-empty "hittedBy" NBT string sends that step to MoveUtils.react.
 * Otherwise the orbit advances, with angle, goal position and blocked counter threaded through
 * each call; ctrBlocked is shared with react. On every eighteenth tick, and only with line of
 * sight, it attacks when a move is queued in NBT or phaseBetweenMoves idle checks have passed.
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
import net.minecraft.world.phys.Vec3;

public class GOAL_GR_OrbitLarge extends FuryGoal{
    private final PokemonEntity mob;
    private LivingEntity target;
    private float angle = 0f;
    private float speed = 1.5f;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged;
    /**
     * Idle visible 18-tick checks allowed before an attack is forced; 0 attacks at every such
     * check.
     */
    private final int phaseBetweenMoves;
    /**
     * Keeps its value while the target is unseen, since only a visible check changes it.
     */
    private float phaseBetweenMovesCounter = 0;
    private float tickCounter = 0;
    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;
    Vec3 goalPos = new Vec3(0,0,0);


    public GOAL_GR_OrbitLarge(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkRanged, int phaseBetweenMoves){
        this.mob = mob;
        this.atkGlobal = atkGlobal;
        this.atkRanged = atkRanged;
        this.phaseBetweenMoves = phaseBetweenMoves;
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
        // Random starting angle in [0, 2π); the target's current position seeds goalPos.
        this.angle = mob.getRandom().nextFloat() * (float) (Math.PI * 2);
        goalPos = target.position();
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        // Also clears the stored target when the mob has none, which ends the goal via
        // canContinueToUse.
        target = mob.getTarget(); if (target == null) return;
        mob.getLookControl().setLookAt(target, 30F, 30F);
        tickCounter += 1f;
        if (tickCounter % 6f != 0f) return;

        if (!(mob.level() instanceof ServerLevel s)) return;

        // React
        if(!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            MoveUtils.reactDto f = MoveUtils.react(mob, s, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = f.cdAttackCtr();
            ctrBlocked = f.ctrBlocked();
            return;
        }

        // Move
        MoveUtils.moveOrbitDTO mv = MoveUtils.MOVE_moveOrbit(mob, target, 16f, speed, angle, goalPos, ctrBlocked);
        angle = mv.angle();
        goalPos = mv.goalPos();
        ctrBlocked = mv.ctrBlocked();

        // Attack
        boolean visible = mob.hasLineOfSight(target);
        // Without line of sight the mob keeps orbiting, but it neither attacks nor advances the
        // idle counter.
        if (visible) {
            if (tickCounter % 18f != 0f) {
                return;
            }

            int move  = (int) McUtils.getNumberNbt(mob, "move");
            // Example with phaseBetweenMoves 2 and nothing queued: visible checks at ticks 18 and
            // 36 raise the counter to 1 and 2, and tick 54 attacks.
            if(move>=1 || phaseBetweenMovesCounter>=phaseBetweenMoves) {
                phaseBetweenMovesCounter = 0f;
                doAttack(s);
            } else
                phaseBetweenMovesCounter += 1f;
        }
    }

    private void doAttack(ServerLevel s) {
        // A squared horizontal distance under 64 (within 8 blocks) chooses move 1, otherwise move
        // 2. The callback reads NBT move and ignores any other value.
        LaunchersUtils.genericLauncher(s, target, mob, ()->McUtils.horizontalDistSqr(mob, target)<64 ? 1 : 2,movePhase -> {
            int move  = (int) McUtils.getNumberNbt(mob, "move");
            switch (move){
                case 1 -> atkGlobal.accept(s, mob, target, movePhase);
                case 2 -> atkRanged.accept(s, mob, target, movePhase);
                default -> { }
            }
        });
    }
}
