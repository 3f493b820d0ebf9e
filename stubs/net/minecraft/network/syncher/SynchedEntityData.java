// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData; nothing is synced here.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	/** Receives an entity's data definitions. */
	public static class Builder {
		public Builder(Entity entity) {
		}
	}
}
