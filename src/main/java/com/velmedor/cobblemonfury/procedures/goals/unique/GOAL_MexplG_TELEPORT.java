/*
 * Fights a target by wandering at range and choosing among a melee attack, a global attack and a
 * teleport. Each tick call re-reads the target and looks at it. On every sixth call on a server
 * level, a non-empty "hittedBy" NBT string hands the step to MoveUtils.react. Otherwise the mob
 * wanders when farther than 3 blocks horizontally, and doAttack is tried. doAttack launches
 * through LaunchersUtils.genericLauncher every 18 calls, and its callback dispatches on the "move"
 * NBT number.
 */
package com.velmedor.cobblemonfury.procedures.goals.unique;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.attacks.PsyAttacks;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_MexplG_TELEPORT extends FuryGoal {

    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f;
    /**
     * Stored as a float but only incremented by 1, so the % 6 and % 18 checks pick every sixth and
     * eighteenth call.
     */
    private float tickCounter = 0;

    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;

    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkMelee;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkGlobal;

    boolean isInExplosion =false;
    boolean isInDotp = false;

    int cdBeforeNextTp = 0;

    int cdRandomMoveBetweenNextMove =0;

    public GOAL_MexplG_TELEPORT(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkMelee,LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkGlobal) {
        this.mob = mob;
        this.atkMelee = atkMelee;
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
        // Re-read on every call so a changed target is followed. With no target, the counter does
        // not advance.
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
                // While hit, react owns the step. Its returned cooldown and blocked counter are
                // stored for the next reaction.
                MoveUtils.reactDto result = MoveUtils.react(mob,level,this.ReactCtrCdAttack,speed,this.ctrBlocked);
                this.ReactCtrCdAttack = result.cdAttackCtr();
                this.ctrBlocked = result.ctrBlocked();
                return;
            }

            // Squared distance 9 is 3 blocks. At exactly 3 blocks or closer the mob does not
            // wander this step.
            if (McUtils.horizontalDistSqr(mob,this.target) > 9) {
                this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 5, 7);
            }

            // Called on every processed step, moving or not. Its own % 18 check limits launches to
            // one step in three.
            doAttack(level);
        }
        // meme si il bouge, la priorite va vers lattack
    }

    private void doAttack(ServerLevel level) {
        if ((tickCounter%18 != 0)){
            return;
        }

        LaunchersUtils.genericLauncher(level,target,mob, () ->  {
            // Within 3 blocks (squared distance 9) the choice is always 1; farther away 1, 2 and
            // the teleport 3 are equally likely.
            if (McUtils.horizontalDistSqr(mob, target) < 9){
                return 1;
            }else{
                // Mth.nextInt includes both bounds, so 1, 2 and 3 each have a one-in-three chance.
                // At a squared distance of exactly 9, this branch is taken.
                return Mth.nextInt(RandomSource.create(),1,3);
            }
        },(movePhase)-> {
            // The callback reads "move" from NBT, and values other than 1, 2 and 3 do nothing.
            int move = (int)McUtils.getNumberNbt(mob,"move");
            switch (move){
                case 1 ->{
                    atkMelee.accept(level,mob,target,movePhase);
                }
                case 2 -> {
                    atkGlobal.accept(level,mob,target,movePhase);
                }
                case 3 ->{
                    PsyAttacks.ATK_MOVE_prepareAndTpNearPlayer(level,mob,target,movePhase);
                }
            }
        });
    }
}
