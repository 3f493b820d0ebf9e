// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementType.
package net.minecraft.world.entity;

/**
 * Empty here; Minecraft's type checks spawn positions.
 */
public interface SpawnPlacementType {
}
