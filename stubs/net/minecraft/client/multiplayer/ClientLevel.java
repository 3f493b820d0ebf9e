// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: a level whose
// isClientSide() is true.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(int groundY) {
		super(true, groundY);
	}
}
