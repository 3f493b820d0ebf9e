// Stand-in for NeoForge's net.neoforged.neoforge.event.tick.ServerTickEvent.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
	/** Posted after the server's tick. */
	public static class Post extends ServerTickEvent {
	}
}
