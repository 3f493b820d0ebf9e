/*
 * Declares the mod's entity types as lazily built holders in one DeferredRegister under the
 * cobblemonfury namespace, and gives the tornado its spawn placement and attributes through
 * mod-bus events. Each field passes an id and an EntityType.Builder to register, which wraps the
 * build in a supplier, so the EntityType is created only when NeoForge fires registration for
 * REGISTRY. A builder either uses a plain constructor reference or a lambda that bakes fixed
 * arguments into a shared entity class, so one class can back several distinct types. Other code
 * reaches a type through its holder's get(), which works only after registration has run.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.entity.BasicEntity;
import com.velmedor.cobblemonfury.entity.custom.AoeDark;
import com.velmedor.cobblemonfury.entity.custom.AoeElec;
import com.velmedor.cobblemonfury.entity.custom.AoeFire;
import com.velmedor.cobblemonfury.entity.custom.AoeIce;
import com.velmedor.cobblemonfury.entity.custom.AoePlantf;
import com.velmedor.cobblemonfury.entity.custom.AoePlanti;
import com.velmedor.cobblemonfury.entity.custom.AoePsy;
import com.velmedor.cobblemonfury.entity.custom.BallDark;
import com.velmedor.cobblemonfury.entity.custom.BallFight;
import com.velmedor.cobblemonfury.entity.custom.BallFire;
import com.velmedor.cobblemonfury.entity.custom.BallIce;
import com.velmedor.cobblemonfury.entity.custom.BallPlant;
import com.velmedor.cobblemonfury.entity.custom.BallPoison;
import com.velmedor.cobblemonfury.entity.custom.BallStoneMud;
import com.velmedor.cobblemonfury.entity.custom.BallStoneRock;
import com.velmedor.cobblemonfury.entity.custom.GenericProjo;
import com.velmedor.cobblemonfury.entity.custom.GenericProjoPlaceBlock;
import com.velmedor.cobblemonfury.entity.custom.ProjoGenericFall;
import com.velmedor.cobblemonfury.entity.custom.TapisDark;
import com.velmedor.cobblemonfury.entity.custom.TapisFire;
import com.velmedor.cobblemonfury.entity.custom.TapisIce;
import com.velmedor.cobblemonfury.entity.custom.TornadoEntity;
import com.velmedor.cobblemonfury.entity.weapons.ArrowDark;
import com.velmedor.cobblemonfury.entity.weapons.ArrowIce;
import com.velmedor.cobblemonfury.entity.weapons.GenericWeaponProjectile;
import com.velmedor.cobblemonfury.entity.weapons.ProjoExplosive;
import com.velmedor.cobblemonfury.entity.weapons.ProjoFlameThrower;
import com.velmedor.cobblemonfury.entity.weapons.ProjoLight;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Static methods marked SubscribeEvent are registered on the mod event bus automatically, so init
 * and registerAttributes need no manual wiring.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * Every holder below goes into this single register, so ids must be unique within it because
     * DeferredRegister rejects a second entry under the same name. The register must also be
     * attached to the mod event bus for any holder to be bound.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "cobblemonfury");
	/**
	 * sized sets the hitbox width and then the height in blocks, here a 1 by 1 box. The string
	 * given to register, not the field name, is the id saved with entities in worlds and used by
	 * commands, so changing it orphans entities already saved under the old id.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BallDark>> BALL_DARK =
			register("ball_dark",EntityType.Builder.<BallDark>of(BallDark::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BallFire>> BALL_FIRE = register("ball_fire",
			EntityType.Builder.<BallFire>of(BallFire::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BallIce>> BALL_ICE = register("ball_ice",
			EntityType.Builder.<BallIce>of(BallIce::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	/**
	 * The only Ball type with a half-height hitbox, 1 wide by 0.5 high.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BallPlant>> BALL_PLANT = register("ball_plant",
			EntityType.Builder.<BallPlant>of(BallPlant::new, MobCategory.MISC)
					.sized(1.0F, 0.5F));
	/**
	 * Registered under the id glove rather than a ball_ name, so any lookup by id must use glove.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BallFight>> BALL_FIGHT = register("glove",
			EntityType.Builder.<BallFight>of(BallFight::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BallStoneMud>> BALL_STONE_MUD = register("ball_stone_mud",
			EntityType.Builder.<BallStoneMud>of(BallStoneMud::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BallStoneRock>> BALL_STONE_ROCK = register("ball_stone_rock",
			EntityType.Builder.<BallStoneRock>of(BallStoneRock::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BallPoison>> BALL_POISON = register("ball_poison",
			EntityType.Builder.<BallPoison>of(BallPoison::new, MobCategory.MISC)
					.sized(1.0F, 1.0F));
	/**
	 * A lambda is used instead of a constructor reference so the shared GenericProjo class can
	 * carry a per-type particle, numeric settings and damage. The lambda runs each time an entity
	 * is created, so BALL_DRAGON_PARTICLES.get() is evaluated at spawn time rather than when this
	 * class loads, and the particle holder only has to be bound by then.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericProjo>> BALL_DRAGON = register("ball_dragon",
			EntityType.Builder.<GenericProjo>of((entityType, world) -> new GenericProjo(entityType,world,
					ModParticlesTypes.BALL_DRAGON_PARTICLES.get(),7,0.2,0.03, DamagesValues.BALL_DRAGON_DMG),MobCategory.MISC)
					.sized(1.f, 1.0F));
	/**
	 * Same class as ball_dragon, but with leaf particles and a flat 2 by 0.5 hitbox. The three
	 * GenericProjo types are distinct EntityTypes, so a check against one holder does not match
	 * the other two.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericProjo>> LEAF_BLADE = register("leaf_blade",
			EntityType.Builder.<GenericProjo>of((entityType, world) -> new GenericProjo(entityType,world,
							ModParticlesTypes.LEAF_PARTICLES.get(), 4,0.3,0.03, DamagesValues.BALL_LEAF_DMG),
					MobCategory.MISC)
					.sized(2.0F, 0.5F));
	/**
	 * Passes a vanilla particle type directly, so unlike the two types above, no holder lookup
	 * happens when an entity is constructed.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericProjo>> SONIC_BOOM = register("sonic_boom",
			EntityType.Builder.<GenericProjo>of((entityType, world) -> new GenericProjo(entityType,world,
							ParticleTypes.SONIC_BOOM,1,0.1,0.02, DamagesValues.BALL_NORMAL_DMG), MobCategory.MISC)
					.sized(1.5F, 1.5F));

	/**
	 * The Aoe and Tapis types that follow all share a 0.5 by 0.5 hitbox and plain constructor
	 * references, so any per-type behaviour lives in their own classes.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AoeDark>> AOE_DARK = register("aoe_dark",
			EntityType.Builder.<AoeDark>of(AoeDark::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoeFire>> AOE_FIRE = register("aoe_fire",
			EntityType.Builder.<AoeFire>of(AoeFire::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoeIce>> AOE_ICE = register("aoe_ice",
			EntityType.Builder.<AoeIce>of(AoeIce::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoePsy>> AOE_PSY = register("aoe_psy",
			EntityType.Builder.<AoePsy>of(AoePsy::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoeElec>> AOE_ELEC = register("aoe_elec",
			EntityType.Builder.<AoeElec>of(AoeElec::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoePlantf>> AOE_PLANTF = register("aoe_plantf",
			EntityType.Builder.<AoePlantf>of(AoePlantf::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<AoePlanti>> AOE_PLANTI = register("aoe_planti",
			EntityType.Builder.<AoePlanti>of(AoePlanti::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<TapisDark>> TAPIS_DARK = register("tapis_dark",
			EntityType.Builder.<TapisDark>of(TapisDark::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<TapisFire>> TAPIS_FIRE = register("tapis_fire",
			EntityType.Builder.<TapisFire>of(TapisFire::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<TapisIce>> TAPIS_ICE = register("tapis_ice",
			EntityType.Builder.<TapisIce>of(TapisIce::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));

	/**
	 * BasicEntity types differ only in the integer given to the constructor and in hitbox size.
	 * For example, bolt_off and meteor_off share a 2 by 1 box but receive 40 and 100.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BasicEntity>> BOLT_OFF = register("bolt_off",
			EntityType.Builder.<BasicEntity>of((entityType, world) -> new BasicEntity(entityType, world, 40), MobCategory.MISC)
					.sized(2.0F, 1.0F));

	public static final DeferredHolder<EntityType<?>, EntityType<BasicEntity>> METEOR_OFF = register("meteor_off",
			EntityType.Builder.<BasicEntity>of((entityType, world) -> new BasicEntity(entityType, world, 100), MobCategory.MISC)
					.sized(2.0F, 1.0F));

	public static final DeferredHolder<EntityType<?>, EntityType<BasicEntity>> BOLT = register("bolt",
			EntityType.Builder.<BasicEntity>of((entityType, world) -> new BasicEntity(entityType, world, 10), MobCategory.MISC)
					.sized(1.0F, 1.0F));
	/**
	 * The field STONE_FALL registers under the id generic_projo. Its 4 by 4 hitbox is the largest
	 * in this register, and its last string argument, rock, is what separates it from DRAGON_FALL,
	 * which shares the ProjoGenericFall class.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ProjoGenericFall>> STONE_FALL = register("generic_projo",
			EntityType.Builder.<ProjoGenericFall>of((entityType, world) -> new ProjoGenericFall(entityType,world,
							ParticleTypes.CAMPFIRE_COSY_SMOKE,3,0.3,0.0, DamagesValues.TAPIS_STONE_FALL_DMG, "rock"), MobCategory.MISC)
					.sized(4.0F, 4.0F));
	/**
	 * Like ball_dragon, it reads the mod's dragon particle holder inside the lambda, so the lookup
	 * happens per construction, with a 2 by 2 box and the string dragon.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ProjoGenericFall>> DRAGON_FALL = register("projo_dragon",
			EntityType.Builder.<ProjoGenericFall>of((entityType, world) -> new ProjoGenericFall(entityType,world,
							ModParticlesTypes.BALL_DRAGON_PARTICLES.get(),3,0.3,0.0, DamagesValues.TAPIS_DRAGON_FALL_DMG, "dragon"), MobCategory.MISC)
					.sized(2.0F, 2.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BasicEntity>> CUT = register("cut",
			EntityType.Builder.<BasicEntity>of((entityType, world) -> new BasicEntity(entityType, world, 200), MobCategory.MISC)
					.sized(1.0F, 1.0F));
	public static final DeferredHolder<EntityType<?>, EntityType<BasicEntity>> SLASH = register("slash",
			EntityType.Builder.<BasicEntity>of((entityType, world) -> new BasicEntity(entityType, world, 16), MobCategory.MISC)
					.sized(2.0F, 1.0F));

	/**
	 * The only type here in MobCategory.MONSTER and the only one with custom tracking settings.
	 * setShouldReceiveVelocityUpdates(true) sends velocity along with position,
	 * setUpdateInterval(3) sends those updates every 3 ticks, and setTrackingRange(64) sets how
	 * far away clients keep tracking it. It is also the only type handled by the two event methods
	 * at the end.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<TornadoEntity>> TORNADO =
			register("tornado",
					EntityType.Builder.<TornadoEntity>of(TornadoEntity::new, MobCategory.MONSTER)
							.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.6F, 1.8F));

	public static final DeferredHolder<EntityType<?>, EntityType<ProjoExplosive>> PROJO_EXPLOSIVE = register("projo_explosive",
			EntityType.Builder.<ProjoExplosive>of(ProjoExplosive::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<ArrowIce>> ARROW_ICE = register("arrow_ice",
			EntityType.Builder.<ArrowIce>of(ArrowIce::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	public static final DeferredHolder<EntityType<?>, EntityType<ArrowDark>> ARROW_DARK = register("arrow_dark",
			EntityType.Builder.<ArrowDark>of(ArrowDark::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	/**
	 * The napalm gun's flame projectile; NapalmGun spawns a ProjoFlameThrower on this type.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ProjoFlameThrower>> PROJO_FLAMETHROWER = register("projo_flamethrower",
			EntityType.Builder.<ProjoFlameThrower>of(ProjoFlameThrower::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));

	/**
	 * GenericWeaponProjectile types bake in a particle, three numbers, a damage value, a type
	 * string, a consumer of an entity and a final integer. Here the consumer calls
	 * EffectsUtils.applyElec with 20, and PROJO_CHARMELEON below calls applyFire with 40.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericWeaponProjectile>> PROJO_MAGNETON = register("projectile_magneton",
			EntityType.Builder.<GenericWeaponProjectile>of((entityType, world) ->
							new GenericWeaponProjectile(entityType,world,ParticleTypes.ELECTRIC_SPARK,10,0.1,0.3,
									DamagesValues.MAGNETON_DMG, "electric",(ent) -> EffectsUtils.applyElec(ent, 20), 5),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);
	public static final DeferredHolder<EntityType<?>, EntityType<GenericWeaponProjectile>> PROJO_CHARMELEON = register("projectile_charmeleon",
			EntityType.Builder.<GenericWeaponProjectile>of((entityType, world) ->
							new GenericWeaponProjectile(entityType,world,ParticleTypes.FLAME,2,0.2,0.0,
									DamagesValues.CHARMELEON_DMG, "fire",(ent) -> EffectsUtils.applyFire(ent, 40), 3),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);
	/**
	 * The water, dragon and plant variants pass a consumer that does nothing and 0 as the last
	 * argument, so their consumer adds no effect.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericWeaponProjectile>> PROJO_WATER = register("projectile_water",
			EntityType.Builder.<GenericWeaponProjectile>of((entityType, world) ->
							new GenericWeaponProjectile(entityType,world,ParticleTypes.BUBBLE_COLUMN_UP,15,0.2,0.2,
									DamagesValues.WATER_DMG, "water",(ent) -> {}, 0),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);
	public static final DeferredHolder<EntityType<?>, EntityType<GenericWeaponProjectile>> PROJO_DRAGON = register("projectile_dragon",
			EntityType.Builder.<GenericWeaponProjectile>of((entityType, world) ->
							new GenericWeaponProjectile(entityType,world,ModParticlesTypes.BALL_DRAGON_PARTICLES.get(),4,0.1,0.01,
									DamagesValues.DRAGON_DMG, "dragon",(ent) -> {}, 0),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);
	public static final DeferredHolder<EntityType<?>, EntityType<GenericWeaponProjectile>> PROJO_PLANT = register("projectile_plant",
			EntityType.Builder.<GenericWeaponProjectile>of((entityType, world) ->
							new GenericWeaponProjectile(entityType,world,ModParticlesTypes.LEAF_PARTICLES.get(),10,0.01,0.0,
									DamagesValues.PLANT_DMG, "grass",(ent) -> {}, 0),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);

	/**
	 * Places Blocks.DIRT, a vanilla static constant that is available as soon as the class loads.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericProjoPlaceBlock>> W_BLOCKPLACE = register("w_blockplace",
			EntityType.Builder.<GenericProjoPlaceBlock>of((entityType, world) ->
							new GenericProjoPlaceBlock(entityType,world,ModParticlesTypes.BALL_POISON_PARTICLES.get(),1,0.0,0.0, 1, Blocks.DIRT),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);

	public static final DeferredHolder<EntityType<?>, EntityType<ProjoLight>> PROJO_LIGHT = register("projo_light",
			EntityType.Builder.<ProjoLight>of(ProjoLight::new, MobCategory.MISC)
					.sized(0.5F, 0.5F));
	/**
	 * ModBlocks.GO_TO.get() sits inside the factory lambda, so it runs each time an entity is
	 * constructed rather than while entity types are being registered, and the block holder only
	 * needs to be bound by then.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GenericProjoPlaceBlock>> GO_TO = register("go_to",
			EntityType.Builder.<GenericProjoPlaceBlock>of((entityType, world) ->
							new GenericProjoPlaceBlock(entityType,world,ModParticlesTypes.LIGHT_PARTICLES.get(),1,0.0,0.0, 1,ModBlocks.GO_TO.get()),
					MobCategory.MISC).sized(1.0F, 1.0F)
	);

    /**
     * The builder is captured by reference in the supplier, not copied, so each builder must be
     * passed to register exactly once.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        // build runs only when REGISTRY fires, and the same registryname serves as both the
        // registry key and the argument to build.
        return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
    }

    /**
     * Spawn placement rules come entirely from TornadoEntity.init, and the tornado is the only
     * type given placements here.
     */
    @SubscribeEvent
    public static void init(RegisterSpawnPlacementsEvent event) {
        TornadoEntity.init(event);
    }

    /**
     * Each living entity type needs an attribute supplier before any instance can be created, and
     * event.put accepts only LivingEntity types.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // TORNADO.get() is already bound when this event fires because attribute creation follows
        // registration. A new living type added above needs its own put here.
        event.put(TORNADO.get(), TornadoEntity.createAttributes().build());
    }
}
