/*
 * Makes a Cobblemon Pokémon circle its current target and hit it with one of two supplied attack
 * callbacks. The game calls canUse, then start, then tick on every game tick, but tick only acts
 * on every sixth tick. When the "hittedBy" NBT string is set, that step goes to MoveUtils.react;
 * otherwise MOVE_moveOrbit moves the orbit forward. Angle, goal position and the blocked counter
 * are fed back into each orbit call, and ctrBlocked is shared with react. Every eighteenth tick,
 * if the mob can see the target, it attacks when a move is queued in NBT or the idle counter has
 * run out.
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
import net.minecraft.world.phys.Vec3;

public class GOAL_GG_OrbitMedium extends FuryGoal{
    private final PokemonEntity mob;
    private LivingEntity target;
    private float angle = 0f;
    private float speed = 1.5f;
    /**
     * Runs when the launcher's callback reads move 1 from NBT; atkGlobal2 handles move 2.
     */
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal1;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal2;
    private final int phaseBetweenMoves;
    /**
     * Counts visible 18-tick checks that had no queued move. It resets to zero whenever an attack
     * is launched and keeps its value while the target is out of sight.
     */
    private float phaseBetweenMovesCounter = 0;
    private float tickCounter = 0;
    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;
    Vec3 goalPos = new Vec3(0,0,0);


    /**
     * phaseBetweenMoves is how many visible 18-tick checks pass without a queued move before an
     * attack is forced.
     */
    public GOAL_GG_OrbitMedium(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal1, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal2, int phaseBetweenMoves){
        this.mob = mob;
        this.atkGlobal1 = atkGlobal1;
        this.atkGlobal2 = atkGlobal2;
        this.phaseBetweenMoves = phaseBetweenMoves;
        // The MOVE and LOOK flags stop other goals that need movement or head control from running
        // alongside this one.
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
        // Random starting angle in [0, 2π); the target's current position seeds goalPos for the
        // first orbit call.
        this.angle = mob.getRandom().nextFloat() * (float) (Math.PI * 2);
        goalPos = target.position();
        this.speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        // Assigning before the null check also clears the stored target, so canContinueToUse turns
        // false and the goal ends.
        target = mob.getTarget(); if (target == null) return;
        mob.getLookControl().setLookAt(target, 30F, 30F);
        tickCounter += 1f;
        // Ticks 6, 12 and 18 act; a tick such as 7 only refreshes the look target.
        if (tickCounter % 6f != 0f) {
            return;
        }

        // Binds the server level that react and the attack launcher need; on a client level the
        // step returns.
        if (!(mob.level() instanceof ServerLevel s)) {
            return;
        }

        // React
        if(!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
            MoveUtils.reactDto f = MoveUtils.react(mob, s, ReactCtrCdAttack, speed, ctrBlocked);
            ReactCtrCdAttack = f.cdAttackCtr();
            ctrBlocked = f.ctrBlocked();
            return;
        }

        // Move
        MoveUtils.moveOrbitDTO mv = MoveUtils.MOVE_moveOrbit(mob, target, 9f, speed, angle, goalPos, ctrBlocked);
        angle = mv.angle();
        goalPos = mv.goalPos();
        ctrBlocked = mv.ctrBlocked();

        // Attack
        boolean visible = mob.hasLineOfSight(target);
        // Without line of sight the mob keeps orbiting, but it neither attacks nor advances the
        // idle counter.
        if (visible) {
            // Only multiples of 18 reach the attack check, which is every third acting step.
            if (tickCounter % 18f != 0f) {
                return;
            }

            int move  = (int) McUtils.getNumberNbt(mob, "move");
            // Example with phaseBetweenMoves 3 and nothing queued: the counter goes 0→1→2→3 over
            // three checks, and the fourth check attacks. While the target stays visible, that is
            // 72 ticks between attacks.
            if(move>=1 || phaseBetweenMovesCounter>=phaseBetweenMoves) {
                phaseBetweenMovesCounter = 0f;
                doAttack(s);
            } else
                phaseBetweenMovesCounter += 1f;
        }
    }

    private void doAttack(ServerLevel s) {
        // The supplier picks 1 or 2 at random, since Mth.nextInt bounds are inclusive, and it does
        // no distance test. The callback then dispatches on the NBT move value it reads at that
        // moment, so any value other than 1 or 2 does nothing.
        LaunchersUtils.genericLauncher(s, target, mob, () -> Mth.nextInt(RandomSource.create(), 1, 2),movePhase -> {
            int move  = (int) McUtils.getNumberNbt(mob, "move");
            switch (move){
                case 1-> atkGlobal1.accept(s, mob, target, movePhase);
                case 2-> atkGlobal2.accept(s, mob, target, movePhase);
                default -> { }
            }
        });
    }
}
