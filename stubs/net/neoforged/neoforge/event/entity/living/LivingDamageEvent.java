// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageSource source;

	protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
		super(entity);
		this.source = source;
	}

	public DamageSource getSource() { return source; }

	/** Posted after the damage was dealt. */
	public static class Post extends LivingDamageEvent {
		/**
		 * Kept without a getter here; NeoForge's Post exposes it as getNewDamage.
		 */
		private final float newDamage;

		public Post(LivingEntity entity, DamageSource source, float newDamage) {
			super(entity, source);
			this.newDamage = newDamage;
		}

	}
}
