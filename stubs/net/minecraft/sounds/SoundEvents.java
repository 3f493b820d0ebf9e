// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays by
// id, registered under their minecraft: ids.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent ENTITY_WARDEN_ATTACK_IMPACT = register("entity.warden.attack_impact");
	public static final SoundEvent ENTITY_BLAZE_SHOOT = register("entity.blaze.shoot");
	public static final SoundEvent ENTITY_ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent ENTITY_GENERIC_EXPLODE = register("entity.generic.explode");
	public static final SoundEvent ENTITY_SNOW_GOLEM_SHOOT = register("entity.snow_golem.shoot");
	public static final SoundEvent BLOCK_SCULK_CATALYST_BREAK = register("block.sculk_catalyst.break");
	public static final SoundEvent ITEM_CROSSBOW_SHOOT = register("item.crossbow.shoot");
	public static final SoundEvent ENTITY_LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
	public static final SoundEvent ENTITY_FIREWORK_ROCKET_LAUNCH = register("entity.firework_rocket.launch");
	public static final SoundEvent ENTITY_DRAGON_FIREBALL_EXPLODE = register("entity.dragon_fireball.explode");
	public static final SoundEvent BLOCK_FIRE_AMBIENT = register("block.fire.ambient");

	private static SoundEvent register(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return BuiltInRegistries.SOUND_EVENT.register(location, SoundEvent.createVariableRangeEvent(location));
	}
}
