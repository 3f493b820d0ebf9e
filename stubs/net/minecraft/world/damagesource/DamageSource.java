// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: a damage type, with the
// entity that caused the damage and the one that dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }

	public DamageSource(Holder<DamageType> type) { this(type, null, null); }

	/** The entity to blame: the shooter of a projectile, the attacker of a melee hit. */
	public Entity getEntity() { return causingEntity; }

	public DamageType type() { return type.value(); }

	public boolean is(ResourceKey<DamageType> key) { return type.is(key); }

}
