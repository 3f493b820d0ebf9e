// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: each tick, running goals
// that can't go on stop; goals that can start do so when no better-placed running goal holds one of
// their flags (a worse-placed one is stopped); then every running goal ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

	public void removeGoal(Goal goal) {
		for (WrappedGoal w : availableGoals) {
			if (w.getGoal() == goal && w.isRunning()) {
				w.stop();
				lockedFlags.values().removeIf(held -> held == w);
			}
		}
		availableGoals.removeIf(w -> w.getGoal() == goal);
	}

	public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

	/**
	 * Full selection on every call; Minecraft's mob calls this only every other tick.
	 */
	public void tick() {
		for (WrappedGoal w : availableGoals) {
			if (w.isRunning() && !w.getGoal().canContinueToUse()) {
				w.stop();
				lockedFlags.values().removeIf(held -> held == w);
			}
		}
		availableGoals.stream().sorted(java.util.Comparator.comparingInt(WrappedGoal::getPriority)).forEach(w -> {
			if (w.isRunning() || !availableGoals.contains(w)) return;
			for (Goal.Flag f : w.getGoal().getFlags()) {
				WrappedGoal held = lockedFlags.get(f);
				if (held != null && !held.canBeReplacedBy(w)) return;
			}
			if (!w.getGoal().canUse()) return;
			for (Goal.Flag f : w.getGoal().getFlags()) {
				WrappedGoal held = lockedFlags.get(f);
				if (held != null) {
					held.stop();
					lockedFlags.values().removeIf(h -> h == held);
				}
				lockedFlags.put(f, w);
			}
			w.start();
		});
		for (WrappedGoal w : availableGoals) if (w.isRunning()) w.getGoal().tick();
	}
}
