// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType {
	/**
	 * Minecraft has more values than these, SPAWNER among them.
	 */
	NATURAL, SPAWN_EGG, MOB_SUMMONED, EVENT
}
