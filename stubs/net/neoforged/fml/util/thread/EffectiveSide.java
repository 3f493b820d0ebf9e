// Stand-in for FML's net.neoforged.fml.util.thread.EffectiveSide: which logical side the current
// code runs on. In this one-process stand-in the host runs everything as the server, except what it
// runs inside runAsClient.
package net.neoforged.fml.util.thread;

import net.neoforged.fml.LogicalSide;

public final class EffectiveSide {
	private static final ThreadLocal<LogicalSide> SIDE = ThreadLocal.withInitial(() -> LogicalSide.SERVER);

	private EffectiveSide() { }

	public static LogicalSide get() { return SIDE.get(); }

	/** Runs the work as the client side would. */
	public static void runAsClient(Runnable work) {
		LogicalSide before = SIDE.get();
		SIDE.set(LogicalSide.CLIENT);
		try {
			work.run();
		} finally {
			SIDE.set(before);
		}
	}
}
