// Stand-in for GeckoLib's software.bernie.geckolib.util.RenderUtil: the current tick is the game
// time, which the host's loop keeps here.
package software.bernie.geckolib.util;

public final class RenderUtil {
	private static volatile double currentTick;

	private RenderUtil() { }

	/**
	 * Returns the last value set, while GeckoLib computes it from the render clock.
	 */
	public static double getCurrentTick() { return currentTick; }

	public static void setCurrentTick(double tick) { currentTick = tick; }
}
