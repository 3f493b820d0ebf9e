// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's player, joined to
// its server player through the in-process connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ServerPlayer serverPlayer;

	public LocalPlayer(ClientLevel level, String name, ServerPlayer serverPlayer) {
		super(level, name);
		this.serverPlayer = serverPlayer;
	}

	public ServerPlayer getServerPlayer() { return serverPlayer; }
}
