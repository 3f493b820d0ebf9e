/*
 * Keeps a Pokémon wandering near its target and periodically launching a single global attack.
 * Each tick call re-reads the target and looks at it. On every sixth call on a server level, it
 * either lets MoveUtils.react handle a non-empty "hittedBy" NBT string or wanders via
 * MOVE_moveToRandomDir. On every eighteenth call it also runs doAttack.
 */
package com.velmedor.cobblemonfury.procedures.goals.unique;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_UNIQUE_INVISIBILITY extends FuryGoal {

    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f;
    /**
     * Stored as a float but only incremented by 1, so the % 6 and % 18 checks still select exact
     * multiples.
     */
    private float tickCounter = 0;

    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal;

    private int cdRandomMoveBetweenNextMove = 0;

    public GOAL_UNIQUE_INVISIBILITY(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity, Long> atkGlobal) {
        this.mob = mob;
        this.atkGlobal = atkGlobal;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t == null) {
            return false;
        }
        if (!t.isAlive()) {
            return false;
        }
        target = t;
        return true;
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
        // Re-read on every call. With no target, nothing happens and the counter does not advance.
        this.target = this.mob.getTarget();
        if (this.target == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(this.target, 30f, 30f);
        this.tickCounter += 1;
        if (this.tickCounter % 6 != 0) {
            return;
        }

        if (mob.level() instanceof ServerLevel level) {

            if (!McUtils.getStringNbt(mob, "hittedBy").isEmpty()) {
                MoveUtils.reactDto result = MoveUtils.react(mob, level, this.ReactCtrCdAttack, speed, this.ctrBlocked);
                this.ReactCtrCdAttack = result.cdAttackCtr();
                this.ctrBlocked = result.ctrBlocked();
                // Returning here skips both wandering and the attack for this step.
                return;
            }

            this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 5, 7);


            // Only one processed step in three gets past this check, giving an attack attempt
            // every 18 calls.
            if ((tickCounter % 18 != 0)) {
                return;
            }


            doAttack(level);
            // meme si il bouge, la priorite va vers lattack
        }
    }

    private void doAttack(ServerLevel level) {
        // The move choice is always 1, and the phase handed to atkGlobal is shifted up by one. For
        // example, a phase of 0 from the launcher reaches the attack as 1.
        LaunchersUtils.genericLauncher(level, target, mob, () -> 1, (movePhase) -> {
            atkGlobal.accept(level, mob, target, movePhase + 1);
        });
    }
}
