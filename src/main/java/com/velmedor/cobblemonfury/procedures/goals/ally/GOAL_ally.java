/*
 * Controls an owned mob that either fights or follows, depending on a tag on its owner. On each
 * sixth tick it compares the owner's "activeAlly" string with its own UUID. A match makes it rush
 * its target and use a melee attack on every thirty-sixth tick. Otherwise it walks back toward the
 * owner. canUse and canContinueToUse both return true, so this goal never ends itself.
 */
package com.velmedor.cobblemonfury.procedures.goals.ally;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.attacks.AllTypeAttacks;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class GOAL_ally extends FuryGoal {

    private final PokemonEntity mob;

    /**
     * Stays 0 until start() reads it from MoveUtils.getSpeed.
     */
    private float speed;

    private int tickCounter = 0;

    private int ctrBlocked = 0;

    public GOAL_ally(PokemonEntity mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return true;
    }

    @Override
    public void start() {
        speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void tick() {
        tickCounter++;

        if (tickCounter % 6 != 0) {
            return;
        }

        if (!(mob instanceof PokemonEntity pokemon)) {
            return;
        }

        // Without an owner, the step does nothing at all.
        LivingEntity owner = pokemon.getOwner();
        if (owner == null) {
            return;
        }

        String activeAllyUUID = McUtils.getStringNbt(owner,"activeAlly");
        // Only the one mob whose UUID the owner stores as "activeAlly" fights. Every other ally
        // follows instead.
        if(activeAllyUUID.equals(mob.getUUID().toString())){
            doAllyActiveGoal();
        } else {
            doFollowGoal(owner);
        }
    }

    public void doAllyActiveGoal() {
        LivingEntity target = mob.getTarget();
        if(target == null || !target.isAlive()) {
            return;
        }

        if(!(mob.level() instanceof ServerLevel level)) {
            return;
        }

        MoveUtils.rushMeleeDto rushMeleeDTO = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob, target, speed, ctrBlocked);
        ctrBlocked = rushMeleeDTO.ctrBlocked();

        if(rushMeleeDTO.doAttack()) {
            // This is reached only on multiples of 6, so the attack fires on every sixth action
            // step while in reach.
            if (tickCounter % 36 != 0) {
                return;
            }

            AllTypeAttacks.ATK_S_MELEE_meleePrepare(level, mob, target, 2L);

            // The "hittedBy" tag is cleared only after an attack was started.
            McUtils.setStringNbt(mob, "hittedBy", "");
        }



    }

    public void doFollowGoal(LivingEntity owner) {
        // Follow radius grows with hitbox size: the squared horizontal distance is compared, so a
        // mob 1.5 wide starts moving when over 11 (about 3.3 blocks) away.
        if(McUtils.horizontalDistSqr(mob,owner) > 8.0f + mob.getBbWidth() * 2){
                mob.getNavigation().moveTo(owner, speed);
        } else {
            // Stopping clears any path, so the ally stands still inside the radius instead of
            // finishing an earlier path.
            mob.getNavigation().stop();
        }
    }

}
