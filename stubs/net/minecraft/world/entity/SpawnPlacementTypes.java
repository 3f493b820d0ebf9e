// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementTypes.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
	/**
	 * Empty markers here; Minecraft's check the spawn position.
	 */
	SpawnPlacementType ON_GROUND = new SpawnPlacementType() { };
	SpawnPlacementType NO_RESTRICTIONS = new SpawnPlacementType() { };
}
