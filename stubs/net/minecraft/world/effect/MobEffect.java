// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: an effect type; the vanilla ones
// here are markers with no ticking behaviour of their own.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	public MobEffectCategory getCategory() { return category; }

	/** Whether applyEffectTick runs this tick. */
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

	/** Runs the effect once; false removes it. */
	public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }

	@Override
	public String toString() { return "MobEffect{" + BuiltInRegistries.MOB_EFFECT.getKey(this) + "}"; }
}
