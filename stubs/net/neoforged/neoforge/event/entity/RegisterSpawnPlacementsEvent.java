// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent: keeps
// the placement registered for each entity type.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
	/** A registered placement. */
	public record Placement(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate) { }

	private final Map<EntityType<?>, Placement> placements;

	public RegisterSpawnPlacementsEvent(Map<EntityType<?>, Placement> placements) { this.placements = placements; }

	public <T extends net.minecraft.world.entity.Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
		// With an entry already present, OR and AND keep it and drop the new predicate; NeoForge
		// combines the two predicates.
		if (operation == Operation.REPLACE || !placements.containsKey(entityType)) placements.put(entityType, new Placement(placementType, heightmap, predicate));
	}

	public enum Operation { REPLACE, OR, AND }
}
