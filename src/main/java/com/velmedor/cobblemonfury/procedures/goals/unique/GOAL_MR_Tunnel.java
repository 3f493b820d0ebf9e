/*
 * Runs a Pokémon's fight against its target as a tunnel cycle at close range and a paced ranged
 * attack farther away. Each tick call re-reads the target and looks at it, but real work happens
 * only on every sixth call on a server level. A non-empty "hittedBy" NBT string hands control to
 * MoveUtils.react; otherwise the horizontal distance picks the branch. The cycle rushes invisibly
 * for TIME_RUSH_TAPIS steps, wanders for TIME_OUT_TAPIS+1 steps, then spends one step resetting.
 */
package com.velmedor.cobblemonfury.procedures.goals.unique;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;

public class GOAL_MR_Tunnel extends FuryGoal {

    private final PokemonEntity mob;
    private LivingEntity target;

    private float speed = 1.5f;
    /**
     * Stored as a float but only ever incremented by 1, so the % 6 and % 18 checks still pick
     * every sixth and eighteenth call.
     */
    private float tickCounter = 0;

    private int ReactCtrCdAttack = 0;
    private int ctrBlocked = 0;


    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkMelee;
    LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkRanged;

    Block blockTapis;
    private final int TIME_RUSH_TAPIS;
    private int  ctrTimeRushTapis =0;
    /**
     * Set from the TIME_OUT_MELEE argument. The wander phase lasts TIME_OUT_TAPIS+1 steps because
     * its check uses <=.
     */
    private final int TIME_OUT_TAPIS;
    private int ctrTimeOutMelee =0;

    private final int TIME_BETWEEN_MOVES;
    private int ctrTimeBetweenMoves =0;

    private int cdRandomMoveBetweenNextMove =0;



    /**
     * True only while the last rush call reported the target close. Every other branch clears it,
     * and doAttackMelee's move choice reads it.
     */
    private boolean inMeleeRange = false;

    public GOAL_MR_Tunnel(PokemonEntity mob, LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkMelee,LaunchersUtils.QuadConsumer<ServerLevel, PokemonEntity, LivingEntity,Long> atkRanged,int TIME_RUSH_TAPIS,int TIME_OUT_MELEE,int TIME_BETWEEN_MOVES,Block blockTapis) {
        this.mob = mob;
        this.atkMelee = atkMelee;
        this.atkRanged = atkRanged;
        this.TIME_RUSH_TAPIS = TIME_RUSH_TAPIS;
        this.TIME_OUT_TAPIS = TIME_OUT_MELEE;
        this.TIME_BETWEEN_MOVES = TIME_BETWEEN_MOVES;
        this.blockTapis = blockTapis;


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
        // The target is re-read on every call rather than kept from canUse. With no target, the
        // call does nothing, not even count.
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
                // While "hittedBy" is set, react owns the step and the tunnel and ranged counters
                // stay frozen. The two counters it returns are kept for the next reaction.
                MoveUtils.reactDto result = MoveUtils.react(mob,level,this.ReactCtrCdAttack,speed,this.ctrBlocked);
                this.ReactCtrCdAttack = result.cdAttackCtr();
                this.ctrBlocked = result.ctrBlocked();
                return;
            }

            // Within a squared horizontal distance of 122 (about 11 blocks) the tunnel cycle runs;
            // farther away the ranged branch runs.
            if (McUtils.horizontalDistSqr(mob,this.target) < 122){
                if (ctrTimeRushTapis < TIME_RUSH_TAPIS){
                    doTapisMelee(level);
                    ParticlesUtils.spawnParticle(level, ModParticlesTypes.TAPIS_STONE_DIG.get(), mob.getX(), mob.getY() + 0.1, mob.getZ(), 10, 0.05, 0.05, 0.05, 0.01);

                    // Step 0 enters the tunnel, and step TIME_RUSH_TAPIS-1 surfaces if the mob is
                    // still invisible. For example, with TIME_RUSH_TAPIS 5, steps 0 to 4 rush,
                    // entering at 0 and leaving at 4.
                    if(ctrTimeRushTapis == 0){enterTunnel(level);}else if (ctrTimeRushTapis == (TIME_RUSH_TAPIS-1)){if(mob.hasEffect(MobEffects.INVISIBILITY)){leaveTunnel(level);}}
                    ctrTimeRushTapis++;
                }else if(ctrTimeOutMelee <= TIME_OUT_TAPIS){
                    this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
                    ctrTimeOutMelee++;
                    this.inMeleeRange = false;
                }else{
                    // Reset step: every cycle counter returns to 0, so the next in-range step
                    // re-enters the tunnel at step 0.
                    ctrTimeRushTapis =0;
                    ctrTimeOutMelee =0;
                    this.cdRandomMoveBetweenNextMove = 0;
                    GenericAttackUtils.showIndicatorRush(level,mob,target);
                    this.inMeleeRange = false;
                }
            }else{
                this.inMeleeRange = false;
                int move = (int)McUtils.getNumberNbt(mob,"move");
                // While "move" is below 1, the first TIME_BETWEEN_MOVES steps only wander. On the
                // next step the counter resets and doAttack is tried. When "move" is 1 or more,
                // the wait is skipped and doAttack is called on every step.
                if (move <1 && ctrTimeBetweenMoves < TIME_BETWEEN_MOVES){
                    ctrTimeBetweenMoves++;
                    // The cooldown is zeroed right before the call, so MOVE_moveToRandomDir always
                    // receives 0 here.
                    this.cdRandomMoveBetweenNextMove =0;
                    this.cdRandomMoveBetweenNextMove = MoveUtils.MOVE_moveToRandomDir(mob, speed, cdRandomMoveBetweenNextMove, 3, 7);
                    return;
                }else{
                    ctrTimeBetweenMoves=0;
                }

                doAttack(level);
            }

        }
    }

    private void doTapisMelee(ServerLevel level){
        MoveUtils.rushMeleeDto result = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob,target,speed,ctrBlocked);
        this.inMeleeRange = result.doAttack();
        this.ctrBlocked = result.ctrBlocked();

        // Callers only run on multiples of 6, so this lets one step in three, every 18 calls, go
        // on to attack.
        if ((tickCounter%18 != 0)){
            return;
        }
        doAttackMelee(level);
    }

    private void enterTunnel(ServerLevel level){
        // The duration argument is TIME_RUSH_TAPIS*12. leaveTunnel removes the effect at the
        // rush's last step or after a melee hit, if it is still active.
        EffectsUtils.addPotionEffect(mob, MobEffects.INVISIBILITY, TIME_RUSH_TAPIS*12,100);
        ParticlesUtils.spawnParticle(level, ParticleTypes.CAMPFIRE_COSY_SMOKE, mob.getX(), mob.getY(), mob.getZ(), 20, 0.05, 0.05, 0.05, 0.005);
        McUtils.playSound(level,mob.getX(),mob.getY(),mob.getZ(),"cobblemonfury:undig");
    }

    private void leaveTunnel(ServerLevel level){
        mob.removeEffect(MobEffects.INVISIBILITY);
        ParticlesUtils.spawnParticle(level, ParticleTypes.CAMPFIRE_COSY_SMOKE, mob.getX(), mob.getY(), mob.getZ(), 20, 0.05, 0.05, 0.05, 0.005);
        McUtils.playSound(level,mob.getX(),mob.getY(),mob.getZ(),"cobblemonfury:undig");
    }





    private void doAttack(ServerLevel level){
        if ((tickCounter%18 != 0)){
            return;
        }
        LaunchersUtils.genericLauncher(level,target,mob, () -> 1,(movePhase)-> {
            atkRanged.accept(level,mob,target,movePhase);
        });
    }

    private void doAttackMelee(ServerLevel level){
        if ((tickCounter%18 != 0)){
            return;
        }
        // The move choice is 1 when the last rush reported the target close, otherwise 2. The
        // callback acts on the "move" NBT, where 1 attacks and surfaces from the tunnel and 2
        // writes "move" back to 0.
        LaunchersUtils.genericLauncher(level,target,mob, () ->  inMeleeRange ? 1 : 2,(movePhase)-> {
            int move = (int)McUtils.getNumberNbt(mob,"move");
            switch (move){
                case 1 ->{
                    atkMelee.accept(level,mob,target,movePhase);
                    if(mob.hasEffect(MobEffects.INVISIBILITY)){leaveTunnel(level);}
                }
                case 2 -> {
                    McUtils.setNumberNbt(mob,"move", 0L);
                }
            }
        });
    }


}
