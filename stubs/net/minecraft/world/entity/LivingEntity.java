// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health and attributes, effects
// counted down each tick (applyEffectTick where the effect asks), hands, and hurt(), which lowers
// health, remembers the attacker, posts LivingDamageEvent.Post and, at zero health,
// LivingDeathEvent, then removes the entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	private final Brain<?> brain = new Brain<>();
	private float health;
	private LivingEntity lastHurtByMob;
	private boolean dead;
	/** Ticks left in which a hit no harder than the last one is ignored (the game's 10-tick cooldown). */
	public int invulnerableTime;
	protected float lastHurt;
	public float yHeadRot, yBodyRot, yHeadRotO, yBodyRotO;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
		attributes = new AttributeMap(supplier != null ? supplier : createLivingAttributes().build());
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
	}

	/**
	 * These three do nothing here, while Minecraft's LivingEntity syncs health and saves and loads
	 * health, effects and attributes.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected double getDefaultGravity() { return 0.08; }

	@Override
	public boolean isPickable() { return !isRemoved(); }

	// ---- attributes and health

	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }

	public double getAttributeValue(Holder<Attribute> attribute) {
		AttributeInstance instance = getAttribute(attribute);
		return instance == null ? attribute.value().getDefaultValue() : instance.getValue();
	}

	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

	public float getHealth() { return health; }

	public void setHealth(float value) { health = Math.max(0, Math.min(value, getMaxHealth())); }

	public boolean isDeadOrDying() { return health <= 0; }

	@Override
	public boolean isAlive() { return !isRemoved() && health > 0; }

	public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

	public void setLastHurtByMob(LivingEntity attacker) { lastHurtByMob = attacker; }

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide() || isRemoved() || dead || amount <= 0) return false;
		float dealt = amount;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) return false;
			dealt = amount - lastHurt;
		} else {
			invulnerableTime = 20;
		}
		lastHurt = amount;
		if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
		// Armor and enchantments reduce nothing here, so health drops by the raw amount or its
		// excess over lastHurt, unlike Minecraft.
		setHealth(health - dealt);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
		if (isDeadOrDying()) die(source);
		return true;
	}

	public void die(DamageSource source) {
		if (dead) return;
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
		dead = true;
		// Removes the entity at once and drops nothing, while Minecraft keeps the body through a
		// 20-tick death animation and drops loot.
		remove(RemovalReason.KILLED);
	}

	/**
	 * Always true here, while Minecraft refuses players on peaceful difficulty and targets that
	 * can't be seen as enemies.
	 */
	public boolean canAttack(LivingEntity target) { return true; }

	/** True unless a block with a collision shape stands between the two eyes. */
	public boolean hasLineOfSight(Entity other) {
		Vec3 from = getEyePosition(), to = other.getEyePosition();
		Vec3 d = to.subtract(from);
		int steps = Math.max(1, (int) Math.ceil(d.length() * 4));
		for (int i = 1; i < steps; i++) {
			Vec3 p = from.add(d.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
			if (!level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty()) return false;
		}
		return true;
	}

	public Brain<?> getBrain() { return brain; }

	public void jumpFromGround() {
		Vec3 m = getDeltaMovement();
		// A fixed 0.42 here, while Minecraft scales jump power by the block's jump factor and Jump
		// Boost and adds a forward push when sprinting.
		setDeltaMovement(m.x, 0.42, m.z);
	}

	@Override
	public void setYHeadRot(float rot) { yHeadRot = rot; }
	@Override
	public void setYBodyRot(float rot) { yBodyRot = rot; }

	// ---- effects

	public boolean addEffect(MobEffectInstance effect) {
		MobEffectInstance old = activeEffects.get(effect.getEffect().value());
		if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
		if (old != null && old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration()) return false;
		activeEffects.put(effect.getEffect().value(), effect);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }

	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }

	public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }

	public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

	protected void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
			if (!instance.tick(this)) activeEffects.remove(instance.getEffect().value(), instance);
		}
	}

	// ---- hands

	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

	// ---- life

	@Override
	public void baseTick() {
		super.baseTick();
		if (invulnerableTime > 0) invulnerableTime--;
	}

	@Override
	public void tick() {
		super.tick();
		aiStep();
	}

	/** On the ground, sideways motion (a push, a lunge) slows as with the game's ground friction (0.6 x 0.91). */
	@Override
	protected void move() {
		super.move();
		if (onGround) setDeltaMovement(getDeltaMovement().multiply(0.546, 1, 0.546));
	}

	/** Effects; mobs run their goals here too. */
	public void aiStep() {
		if (!level().isClientSide()) tickEffects();
	}
}
