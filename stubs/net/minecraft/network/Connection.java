// Stand-in for Minecraft's net.minecraft.network.Connection: the one in-process link; it only
// keeps why it was closed.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public class Connection {
	private Component disconnectReason;

	public void disconnect(Component reason) { disconnectReason = reason; }

}
