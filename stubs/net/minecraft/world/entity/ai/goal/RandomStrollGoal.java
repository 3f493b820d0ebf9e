// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.RandomStrollGoal: now and then walks
// to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	protected final double speedModifier;
	private double wantedX, wantedZ;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		if (mob.getRandom().nextInt(120) != 0) return false;
		// Any x/z offset up to 10, unchecked; Minecraft searches for a walkable spot.
		wantedX = mob.getX() + mob.getRandom().nextInt(21) - 10;
		wantedZ = mob.getZ() + mob.getRandom().nextInt(21) - 10;
		return true;
	}

	@Override
	public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

	@Override
	public void start() { mob.getNavigation().moveTo(wantedX, mob.getY(), wantedZ, speedModifier); }
}
