// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance: an effect with its time
// left and level.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private int duration;
	private final int amplifier;
	private final boolean ambient, visible;

	public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }

	/** One tick: applies the effect where it asks, counts down; false once it has ended. */
	public boolean tick(LivingEntity entity) {
		// A duration of -1 ends the effect here, while Minecraft treats -1 as infinite.
		if (duration <= 0) return false;
		MobEffect e = effect.value();
		if (e.shouldApplyEffectTickThisTick(duration, amplifier) && !e.applyEffectTick(entity, amplifier)) return false;
		duration--;
		return duration > 0;
	}
}
