/*
 * Empty abstract base over Goal that each shown combat goal extends.
 */
package com.velmedor.cobblemonfury.procedures.goals;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class FuryGoal extends Goal {

    protected FuryGoal() {
    }

}
