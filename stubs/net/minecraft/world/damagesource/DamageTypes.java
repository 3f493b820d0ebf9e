// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: the damage types the code
// names, registered under their minecraft: ids.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> GENERIC = register("generic");
	ResourceKey<DamageType> MAGIC = register("magic");
	ResourceKey<DamageType> IN_WALL = register("in_wall");
	ResourceKey<DamageType> LIGHTNING_BOLT = register("lightning_bolt");
	ResourceKey<DamageType> SWEET_BERRY_BUSH = register("sweet_berry_bush");
	ResourceKey<DamageType> ON_FIRE = register("on_fire");
	ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
	ResourceKey<DamageType> ARROW = register("arrow");
	ResourceKey<DamageType> EXPLOSION = register("explosion");

	/**
	 * Each msgId equals its id here, while Minecraft loads damage types from data and some msgIds
	 * differ, such as inWall.
	 */
	private static ResourceKey<DamageType> register(String id) {
		ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
		BuiltInRegistries.DAMAGE_TYPE.register(key.location(), new DamageType(id));
		return key;
	}
}
