package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.variables.PokeType;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared helpers for placing blocks and particles at ground level, applying effects and damage,
 * and firing projectiles. No method keeps state between calls.
 */
public class McUtils {
    /**
     * Matching is by substring of this comma-joined list, not by exact id. Any block id that
     * appears anywhere in the text counts as replaceable.
     */
    private static final String REPLACEABLE_BLOCKS = "minecraft:air,minecraft:short_grass,minecraft:grass,minecraft:tall_grass,minecraft:snow,minecraft:dead_bush";
    /**
     * Blocks that nothing may be placed on top of. This is checked against the block directly
     * below the target cell, with the same substring matching.
     */
    private static final String CANNOT_PLACE_ON = "minecraft:water,cobblemonfury:tapis_psy,cobblemonfury:tapis_psy_off,cobblemonfury:tapis_lava,cobblemonfury:tapis_lava_off,cobblemonfury:slab_lava,cobblemonfury:flower_ice,cobblemonfury:flower_fire,cobblemonfury:flower_poison";

    /**
     * Will place a block on the ground
     * @param world -> ServerLevel of the world
     * @param x -> x position of the block
     * @param yo -> y start at maximum the y it will analyse to know where to place the block
     * @param z -> z position of the block
     * @param block -> the block to place on the ground
     */
    public static void placeBlockGround(ServerLevel world, long x, long yo, long z, Block block) {
        // The search covers at most 5 cells below yo, or 5 cells above it. If no ground is found
        // in that window, nothing is placed.
        long y;
        // If the start cell is open, walk down to the first solid block that has an open cell
        // above it. Otherwise, walk up to the first open cell.
        if (isReplaceable(world, x, yo, z)) {
            for (int i = 1; i <= 5; i++) {
                if (!isReplaceable(world, x, yo - i, z) && isReplaceable(world, x, yo - i + 1, z)) {
                    y = yo - i + 1;
                    // The landing cell is found either way, but the placement is skipped if the
                    // block under it is on the CANNOT_PLACE_ON list.
                    if (canPlaceOn(world, x, y - 1, z)) {
                        // Flag 3 makes the change notify neighbours and send the update to
                        // clients.
                        world.setBlock(BlockPos.containing(x, y, z), block.defaultBlockState(),3);
                    }
                    // Stop on the first surface found, even when canPlaceOn refused the placement,
                    // so a lower surface is never tried.
                    return;
                }
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                if (isReplaceable(world, x, yo + i, z)) {
                    y = yo + i;
                    if (canPlaceOn(world, x, y - 1, z)) {
                        world.setBlock(BlockPos.containing(x, y, z), block.defaultBlockState(), 3);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Will place a block on the ground
     * @param world -> ServerLevel  of the world
     * @param x -> x position of the block
     * @param yo -> y start at maximum the y it will analyse to know where to place the block
     * @param z -> z position of the block
     * @param block -> the block to place on the ground
     * @param additional_replace -> additional block ids considered as replaceable (see isReplaceableAdditional)
     */
    public static void placeBlockGround(ServerLevel world, long x, long yo, long z, Block block, String additional_replace) {
        // Same search as the overload above, except that the start cell and the downward probe
        // also accept the extra ids. The cell above the found ground and the upward scan still use
        // the extra ids only as noted on each line.
        long y;
        if (isReplaceableAdditional(world, x, yo, z,additional_replace)) {
            for (int i = 1; i <= 5; i++) {
                // The cell below is tested with the extra ids, but the cell above uses the base
                // list only. A block from additional_replace sitting above the ground does not
                // count as an open landing cell here.
                if (!isReplaceableAdditional(world, x, yo - i, z,additional_replace) && isReplaceable(world, x, yo - i + 1, z)) {
                    y = yo - i + 1;
                    if (canPlaceOn(world, x, y - 1, z)) {
                        world.setBlock(BlockPos.containing(x, y, z), block.defaultBlockState(),3);
                    }
                    return;
                }
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                // The upward scan accepts the extra ids, so the new block can overwrite one of
                // those blocks.
                if (isReplaceableAdditional(world, x, yo + i, z,additional_replace)) {
                    y = yo + i;
                    if (canPlaceOn(world, x, y - 1, z)) {
                        world.setBlock(BlockPos.containing(x, y, z), block.defaultBlockState(), 3);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Checks the given position to know if the bloc is a replaceable by a bloc (air block for example) or a solid bloc
     * @param world -> ServerLevel of the world
     * @param x -> x position of the bloc we want to know the type
     * @param y -> y position of the bloc we want to know the type
     * @param z -> z position of the bloc we want to know the type
     * @return true -> you can place a bloc at the given position / false -> you can't place a bloc at the given position
     */
    public static boolean isReplaceable(ServerLevel world, long x, long y, long z) {
        // The block's registry key, such as "minecraft:air", is looked up in the list string.
        return REPLACEABLE_BLOCKS.contains(BuiltInRegistries.BLOCK.getKey(world.getBlockState(BlockPos.containing(x, y, z)).getBlock()).toString());
    }

    public static boolean canPlaceOn(ServerLevel world, long x, long y, long z) {
        return !CANNOT_PLACE_ON.contains(BuiltInRegistries.BLOCK.getKey(world.getBlockState(BlockPos.containing(x, y, z)).getBlock()).toString());
    }

    /**
     * Can do the same as above method but with an additional bloc considered as replaceable you may enter on a list of blocs as a String (and let the "," strings on the start and the end)
     * @param world -> ServerLevel of the world
     * @param x -> x position of the bloc we want to know the type
     * @param y -> y position of the bloc we want to know the type
     * @param z -> z position of the bloc we want to know the type
     * @param additional -> String of the additional replaceable bloc(s) you have to put a "," at the beginning an at the end
     * @return true -> you can place a bloc at the given position / false -> you can't place a bloc at the given position
     */
    public static boolean isReplaceableAdditional(ServerLevel world, long x, long y, long z, String additional) {
        return (REPLACEABLE_BLOCKS + additional).contains(BuiltInRegistries.BLOCK.getKey(world.getBlockState(BlockPos.containing(x, y, z)).getBlock()).toString());
    }

    /**
     * Will get the Y at which you may place a block at the given ground position
     * @param world -> ServerLevel of the world
     * @param x -> x position of the bloc
     * @param yo -> y start at maximum the y it will analyse to get the y we want
     * @param z -> z position of the bloc
     * @return -> int of the best y (the one of the first solid bloc found from the top by applying yo and y given max+min)
     */
    public static int getYGround(ServerLevel world, int x, int yo, int z) {
        // Same 5-cell search as placeBlockGround, but it returns the y instead of placing a block.
        if (isReplaceable(world, x, yo, z)) {
            for (int i = 1; i <= 5; i++) {
                if (!isReplaceable(world, x, yo - i, z) && isReplaceable(world, x, yo - i + 1, z)) {
                    return yo - i + 1;
                }
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                if (isReplaceable(world, x, yo + i, z)) {
                    return yo + i;
                }
            }
        }
        // Sentinel value meaning that no ground was found within 5 cells. Callers compare against
        // a threshold, as teleportPlayer does with y < 1000, so any new sentinel must stay above
        // the thresholds callers use.
        return 10000;
    }

    /**
     * This will despawn a bloc at given position
     * @param world -> Level of the world
     * @param pos -> the position of the bloc you want to destroy
     */
    public static void despawn(Level world, BlockPos pos) {
        world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Add mobEffect to the given entity
     * @param entity -> Entity to add the effect on
     * @param effect -> Type of the effect we want to give
     * @param duration -> Duration of the effect
     * @param level -> Level of amplifier
     */
    public static void addPotionEffect(Entity entity, Holder<MobEffect> effect, int duration, int level) {
        // Non-living entities and client-side calls are ignored, so it is safe to call from shared
        // code paths.
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            livingEntity.addEffect(new MobEffectInstance(effect, duration, level));
        }
    }

    /**
     * Add mob effect to the given entity
     * @param entity -> Entity to add the effect on
     * @param effect -> Type of the effect we want to give
     * @param duration -> Duration of the effect
     * @param level -> Level of the amplifier
     * @param isParticles -> Can activate the particles of the effect which will be displayed on the player
     */
    public static void addPotionEffect(Entity entity, Holder<MobEffect> effect, int duration, int level, boolean isParticles) {
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            // The same flag controls both ambient and visible particles.
            livingEntity.addEffect(new MobEffectInstance(effect, duration, level, isParticles, isParticles));
        }
    }

    /**
     * Applies the fire damage on the given entity which would burn (in seconds)
     * @param entity -> Wanted entity we want to set on fire
     * @param durationSeconds -> duration of the fire in seconds
     */
    public static void applyFire(Entity entity, Integer durationSeconds) {
        // Converts seconds to ticks at 20 per second. For example, 5 seconds becomes 100 fire
        // ticks. The parameter is an Integer, so passing null throws on unboxing.
        entity.setRemainingFireTicks(durationSeconds * 20);
    }

    /**
     * Applies the freeze damages on the given entity
     * @param entity -> Wanted entity to freeze
     * @param duration -> Duration of the freeze (in ticks)
     */
    public static void applyFreeze(Entity entity, Integer duration) {
        // Freeze is the custom ice effect plus Slowness at amplifier 3 (level IV), both for the
        // same number of ticks.
        addPotionEffect(entity, ModEffects.ICE_EFFECT, duration, 0);
        addPotionEffect(entity, MobEffects.MOVEMENT_SLOWDOWN, duration, 3);
    }

    /**
     * Applies the electricity damages on the given entity
     * @param entity -> Wanted entity to apply the electric damages on
     * @param duration -> Duration of the electric damages on the entity
     */
    public static void applyElec(Entity entity, Integer duration) {
        addPotionEffect(entity, MobEffects.POISON, duration, 0);
        addPotionEffect(entity, ModEffects.ELEC_EFFECT, duration, 0);
    }

    /**
     * Applies the dark damages on the given entity
     * @param entity -> Wanted entity to apply the dark damages on
     * @param duration -> Duration of the dark damages on the entity (in ticks)
     */
    public static void applyDark(Entity entity, Integer duration) {
        // Amplifier 1 gives Darkness II. Poison and the custom effect are at base level.
        addPotionEffect(entity, MobEffects.DARKNESS, duration, 1);
        addPotionEffect(entity, MobEffects.POISON, duration, 0);
        addPotionEffect(entity, ModEffects.DARK_EFFECT, duration, 0);
    }

    /**
     * Teleports the player at random coordinate (inside the given range)
     * @param world -> ServerLevel of the world
     * @param entity -> Wanted entity to be teleported
     * @param range -> Range of the maximum and minimum movement on x and z
     */
    public static void teleportPlayer(ServerLevel world, Entity entity, Integer range) {
        // Each axis offset is drawn uniformly from -range to range, inclusive at both ends. A
        // fresh RandomSource is created for every draw.
        int newX = (int) (Math.round(entity.getX()) + Mth.nextInt(RandomSource.create(), -range, range)),
                newZ = (int) (Math.round(entity.getZ()) + Mth.nextInt(RandomSource.create(), -range, range));
        // Ground is searched from the entity's current y, so only destinations within 5 blocks of
        // its height are found.
        int y = getYGround(world, newX, (int) entity.getY(), newZ);
        // 10000 means that no ground was found, so the teleport and all its side effects are
        // skipped.
        if (y < 1000) {
            // The sound plays at the departure point, before the move.
            playSound(world, entity.getX(), entity.getY(), entity.getZ(), "entity.enderman.teleport");
            dealDamage(world, entity, DamageTypes.MAGIC, 4.0f);
            // Durations are in ticks: 15 is 0.75 s of blindness, 30 is 1.5 s of slowness, and 120
            // is 6 s of nausea.
            addPotionEffect(entity, MobEffects.BLINDNESS, 15, 10);
            addPotionEffect(entity, MobEffects.MOVEMENT_SLOWDOWN, 30, 4);
            addPotionEffect(entity, MobEffects.CONFUSION, 120, 10);
            // The target is recomputed from the same inputs and then lifted 3 blocks above the
            // surface cell.
            entity.teleportTo(newX, getYGround(world, newX, (int) entity.getY(), newZ) + 3, newZ);
        }
    }

    /**
     * Deals the given damage to the given entity
     * @param world -> LevelAccessor of the world
     * @param entity -> Entity to which will be dealt the damage
     * @param damageType -> Type of the damage you want to deal
     * @param amount -> Amount of damages to deal to the given entity
     */
    public static void dealDamage(LevelAccessor world, Entity entity, ResourceKey<DamageType> damageType, float amount) {
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            // The damage type is resolved through the world's registry, so a key that is not
            // registered throws here.
            entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(damageType)), amount);
        }
    }

    /**
     * Deals the given damage to the given entity, caused by the source entity
     * @param world -> Level of the world
     * @param source -> Entity which deals the damage (the target reacts to it)
     * @param entity -> Entity to which will be dealt the damage
     * @param damageType -> Type of the damage you want to deal
     * @param amount -> Amount of damages to deal to the given entity
     */
    public static void dealDamageWithSource(Level world, Entity source, Entity entity, ResourceKey<DamageType> damageType, float amount) {
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(damageType), source), amount);
        }
    }

    /**
     * Deals generic damage of the given Pokemon type, multiplied by the type chart against the target
     * @param world -> ServerLevel of the world
     * @param target -> Entity to which will be dealt the damage
     * @param amount -> Amount of damages before the type multiplier
     * @param type -> Pokemon type of the attack (see PokeType)
     */
    public static void dealDamageWithType(ServerLevel world, LivingEntity target, float amount, String type) {
        dealDamage(world, target, DamageTypes.GENERIC, (float) (amount * applyTypeMultiplier(type, target)));
    }

    /**
     * Multiplier of an attack of the given type against the target, by the Pokemon type chart
     * @param attackType -> Pokemon type of the attack (see PokeType)
     * @param target -> Entity hit; only a Pokemon has types
     * @return -> product of the multipliers against its primary and secondary types, 1 for any other entity
     */
    public static double applyTypeMultiplier(String attackType, Entity target) {
        if (!(target instanceof PokemonEntity pokemon))
            return 1;
        double multiplier = typeMultiplier(attackType, pokemon.getPokemon().getPrimaryType());
        return multiplier * typeMultiplier(attackType, pokemon.getPokemon().getSecondaryType());
    }

    private static double typeMultiplier(String attackType, ElementalType defender) {
        if (defender == null)
            return 1;
        String[] chart = TYPE_CHART.get(attackType.toLowerCase());
        if (chart == null)
            return 1;
        String defence = "," + defender.getName().toLowerCase() + ",";
        if (("," + chart[0] + ",").contains(defence))
            return 2;
        if (("," + chart[1] + ",").contains(defence))
            return 0.5;
        if (("," + chart[2] + ",").contains(defence))
            return 0;
        return 1;
    }

    /**
     * For each attacking type: the types it hits for double, for half, and not at all.
     */
    private static final Map<String, String[]> TYPE_CHART = Map.ofEntries(
            Map.entry(PokeType.NORMAL, new String[]{"", "rock,steel", "ghost"}),
            Map.entry(PokeType.FIRE, new String[]{"grass,ice,bug,steel", "fire,water,rock,dragon", ""}),
            Map.entry(PokeType.WATER, new String[]{"fire,ground,rock", "water,grass,dragon", ""}),
            Map.entry(PokeType.ELECTRIC, new String[]{"water,flying", "electric,grass,dragon", "ground"}),
            Map.entry(PokeType.GRASS, new String[]{"water,ground,rock", "fire,grass,poison,flying,bug,dragon,steel", ""}),
            Map.entry(PokeType.ICE, new String[]{"grass,ground,flying,dragon", "fire,water,ice,steel", ""}),
            Map.entry(PokeType.FIGHTING, new String[]{"normal,ice,rock,dark,steel", "poison,flying,psychic,bug,fairy", "ghost"}),
            Map.entry(PokeType.POISON, new String[]{"grass,fairy", "poison,ground,rock,ghost", "steel"}),
            Map.entry(PokeType.GROUND, new String[]{"fire,electric,poison,rock,steel", "grass,bug", "flying"}),
            Map.entry(PokeType.FLYING, new String[]{"grass,fighting,bug", "electric,rock,steel", ""}),
            Map.entry(PokeType.PSYCHIC, new String[]{"fighting,poison", "psychic,steel", "dark"}),
            Map.entry(PokeType.BUG, new String[]{"grass,psychic,dark", "fire,fighting,poison,flying,ghost,steel,fairy", ""}),
            Map.entry(PokeType.ROCK, new String[]{"fire,ice,flying,bug", "fighting,ground,steel", ""}),
            Map.entry(PokeType.GHOST, new String[]{"psychic,ghost", "dark", "normal"}),
            Map.entry(PokeType.DRAGON, new String[]{"dragon", "steel", "fairy"}),
            Map.entry(PokeType.DARK, new String[]{"psychic,ghost", "fighting,dark,fairy", ""}),
            Map.entry(PokeType.STEEL, new String[]{"ice,rock,fairy", "fire,water,electric,steel", ""}),
            Map.entry(PokeType.FAIRY, new String[]{"fighting,dragon,dark", "fire,poison,steel", ""}));

    /**
     * Damage of a Pokemon's attack in its fury goal, from its attack stat and its type against the target
     * @param attacker -> Pokemon which attacks
     * @param target -> Entity attacked
     * @return -> attack / 20, times the type multiplier of the attacker's primary type against the target
     */
    public static float calculateDamageForGoal(PokemonEntity attacker, LivingEntity target) {
        return (float) (attacker.getPokemon().getAttack() / 20f * applyTypeMultiplier(attacker.getPokemon().getPrimaryType().getName(), target));
    }

    /**
     * Sets the given tag to the associated cord to the given entity and uuid
     * @param entity -> Entity which will be attributed to the tag
     * @param tag -> Tag to save it with
     * @param value -> value of the tag to attribute to the wanted entity
     */
    public static void setNumberNbt(Entity entity, String tag, long value) {
        // The key is the entity's UUID string followed by tag. The same tag on different entities
        // never collides inside one data compound.
        entity.getPersistentData().putDouble(entity.getStringUUID() + tag, value);
    }

    /**
     * This method will get the entity associated tag value based on the entity and uuid
     * @param entity -> Entity which will be attributed to the tag
     * @param tag -> Tag associated with the entity (it could have a different tag even if the uuid is the same
     * @return -> Value of the entity associated with its tag
     */
    public static long getNumberNbt(Entity entity, String tag) {
        // Reads with the same UUID+tag key that setNumberNbt writes. A missing key yields 0.
        return entity.getPersistentData().getLong(entity.getStringUUID() + tag);
    }

    /**
     * Sets the given text tag to the given entity, stored like setNumberNbt under its uuid
     * @param entity -> Entity which will be attributed to the tag
     * @param tag -> Tag to save it with
     * @param value -> Text of the tag
     */
    public static void setStringNbt(Entity entity, String tag, String value) {
        entity.getPersistentData().putString(entity.getStringUUID() + tag, value);
    }

    /**
     * Gets the text tag of the given entity
     * @param entity -> Entity which holds the tag
     * @param tag -> Tag to read
     * @return -> Text of the tag, "" when it was never set
     */
    public static String getStringNbt(Entity entity, String tag) {
        return entity.getPersistentData().getString(entity.getStringUUID() + tag);
    }

    /**
     * Finds an entity of the level from its uuid written as a String
     * @param uuid -> uuid of the wanted entity (as getStringUUID gives it)
     * @param level -> ServerLevel of the world
     * @return -> the entity, or null for an empty or unknown uuid
     */
    public static Entity getEntityFromUUID(String uuid, ServerLevel level) {
        try {
            return level.getEntity(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Squared distance between the 2 entities on x and z (the height is left out)
     * @param entity -> First entity
     * @param entityIT -> Second entity
     * @return -> dx * dx + dz * dz, to compare with a squared range (64 = 8 blocks)
     */
    public static double horizontalDistSqr(Entity entity, Entity entityIT) {
        double dx = entity.getX() - entityIT.getX();
        double dz = entity.getZ() - entityIT.getZ();
        return dx * dx + dz * dz;
    }

    /**
     * Will display a chat message to the given entity
     * @param entity -> Entity to which the message will be displayed
     * @param message -> The message to display
     */
    public static void logChat(Entity entity, String message) {
        // Only players receive the message, and only on the server side. false sends it to chat
        // instead of the action bar.
        if (entity instanceof Player player && !player.level().isClientSide()) {
            player.displayClientMessage(Component.literal(message), false);
        }
    }

    /**
     * This method will shoot a projectile directly
     * @param projectile -> The projectile entity you want to shoot
     * @param projectileLevel -> ServerLevelof the world
     * @param x -> Start Position x of the projectile
     * @param y -> Start Position y of the projectile
     * @param z -> Start Position z of the projectile
     * @param dx -> Force to strike in x on the projectile
     * @param dy -> Force to strike in y on the projectile
     * @param dz -> Force to strike in z on the projectile
     * @param speed -> Speed of the projectile
     * @param inaccuracy -> Inaccuracy of the projectile
     */
    public static void shootProjectile(Projectile projectile, ServerLevel projectileLevel, double x, double y, double z, double dx, double dy, double dz, double speed, float inaccuracy) {
        // The position must be set before shoot and before adding the entity, so that it spawns at
        // the start point already moving.
        projectile.setPos(x, y, z);
        projectile.shoot(dx, dy, dz, (float) speed, inaccuracy);
        projectileLevel.addFreshEntity(projectile);
    }

    /**
     * Applies a weapon shoot from the player.
     * @param projectile -> The projectile you want to shoot
     * @param entity -> Player entity which will shoot the projectile
     * @param world -> Level of the world
     * @param speed -> Speed of the wanted projectile
     * @param inaccuracy -> Inaccuracy of the projectile
     * @param particle -> The wanted particles to display for the weapon, it acts like it is placed in the middle of the player
     * @param sound -> Sound to be heard when the player shoots the projectile with the associated weapon
     * @param itemstack -> ItemStack of is the cooldown, durability, ect
     * @param cooldown -> Wanted Cooldown of the weapon
     */
    public static void weaponShoot(Projectile projectile, Player entity, Level world, double speed, float inaccuracy, ParticleOptions particle, String sound, ItemStack itemstack, int cooldown) {
        if (world instanceof ServerLevel level) {
            // Costs one durability point per shot, on the server only. No owner entity is passed,
            // and the callback does nothing.
            itemstack.hurtAndBreak(1, level, null, stack -> {});
        }
        // The muzzle is offset from the player's feet using yaw: 0.2 sideways and 0.75 forward.
        // For example, at yaw 0 this gives x - 0.2 and z + 0.75, then y + 1.5 for roughly arm
        // height.
        double x = entity.getX() - ((Math.cos(Math.toRadians(entity.getYRot())) * 0.2) + (Math.sin(Math.toRadians(entity.getYRot())) * 0.75));
        double y = entity.getY() + 1.5;
        double z = entity.getZ() - ((Math.sin(Math.toRadians(entity.getYRot())) * 0.2) - (Math.cos(Math.toRadians(entity.getYRot())) * 0.75));
        playSound(world, x, y, z, sound);
        // NOTE acts as the "no particle" value. Passing it skips the muzzle particles.
        if (particle != ParticleTypes.NOTE)
            ParticlesUtils.spawnParticle(world, particle, x, y, z, 5, 0.1, 0.1, 0.1, 0);

        projectile.setPos(x, y, z);
        // Aims along the player's full look vector, pitch included, from the offset muzzle point.
        projectile.shoot(entity.getLookAngle().x, entity.getLookAngle().y, entity.getLookAngle().z, (float) speed, inaccuracy);

        // The cooldown is in ticks and applies to every stack of the same item, not only this
        // stack.
        entity.getCooldowns().addCooldown(itemstack.getItem(), (cooldown));
        world.addFreshEntity(projectile);
    }

    /**
     * The same as above but designed for continuous weapons
     * @param projectile -> The projectile you want to shoot
     * @param entity -> Player entity which will shoot the projectile
     * @param world -> Level of the world
     * @param speed -> Speed of the wanted projectile
     * @param inaccuracy -> Inaccuracy of the projectile
     * @param particle -> The wanted particles to display for the weapon, it acts like it is placed near the arm of the player
     * @param sound -> Sound to be heard when the player shoots the projectile with the associated weapon
     * @param itemstack -> ItemStack of is the cooldown, durability, ect
     * @param cooldown -> Wanted Cooldown of the weapon
     */
    public static void continuousWeaponShoot(Projectile projectile, Player entity, Level world, double speed, float inaccuracy, ParticleOptions particle, String sound, ItemStack itemstack, int cooldown) {
        if (world instanceof ServerLevel level) {
            itemstack.hurtAndBreak(1, level, null, stack -> {});
        }
        // Same muzzle offset as weaponShoot: 0.2 sideways and 0.75 forward at 1.5 height.
        double x = entity.getX() - ((Math.cos(Math.toRadians(entity.getYRot())) * 0.2) + (Math.sin(Math.toRadians(entity.getYRot())) * 0.75));
        double y = entity.getY() + 1.5;
        double z = entity.getZ() - ((Math.sin(Math.toRadians(entity.getYRot())) * 0.2) - (Math.cos(Math.toRadians(entity.getYRot())) * 0.75));
        playSound(world, x, y, z, sound);
        if (particle != ParticleTypes.NOTE)
            ParticlesUtils.spawnParticle(world, particle, x, y, z, 5, 0.1, 0.1, 0.1, 0);

        projectile.setPos(x, y, z);
        projectile.shoot(entity.getLookAngle().x, entity.getLookAngle().y, entity.getLookAngle().z, (float) speed, inaccuracy);

        entity.getCooldowns().addCooldown(itemstack.getItem(), (cooldown));
        world.addFreshEntity(projectile);
    }

    /**
     * Will get the direction of the given entity compare to the other one
     * @param entity -> Entity you want to know where it is compared to the second wanted entity
     * @param entityIT -> Entity you want to compare it to know the direction where it is
     * @return -> return the entity the direction (as a string like "x" or "-z" and so on for example
     */
    public static String getDirection(Entity entity, Entity entityIT) {
        // Reports only the dominant horizontal axis. On a tie, the x axis wins. The sign shows
        // which side entity is on relative to entityIT.
        if (Math.abs(entity.getX() - entityIT.getX()) < Math.abs(entity.getZ() - entityIT.getZ())) {
            if (entity.getZ() > entityIT.getZ())
                return "z";
            else
                return "-z";
        } else {
            if (entity.getX() > entityIT.getX())
                return "x";
            else
                return "-x";
        }
    }

    /**
     * This method will play the given sound at the wanted position (x,y,z) in the world with a volume of 1
     * @param world -> LevelAccessor of the world
     * @param x -> Position of the wanted sound for x
     * @param y -> Position of the wanted sound for y
     * @param z -> Position of the wanted sound for z
     * @param sound -> Sound as a String of the resource location
     */
    public static void playSound(LevelAccessor world, double x, double y, double z, String sound) {
        if (world instanceof Level levelObj) {
            playSound(levelObj, x, y, z, sound, 1);
        }
    }

    /**
     * Same as above with the wanted volume
     * @param levelObj -> Level of the world
     * @param x -> Position of the wanted sound for x
     * @param y -> Position of the wanted sound for y
     * @param z -> Position of the wanted sound for z
     * @param sound -> Sound as a String of the resource location
     * @param volume -> Volume of the sound (1 is the normal volume)
     */
    public static void playSound(Level levelObj, double x, double y, double z, String sound, float volume) {
        // The server broadcasts to nearby players (the null player excludes nobody). The client
        // only plays the sound locally. An unknown sound id fails requireNonNull.
        if (!levelObj.isClientSide()) {
            levelObj.playSound(null, BlockPos.containing(x, y, z), Objects.requireNonNull(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(sound))), SoundSource.NEUTRAL, volume, 1);
        } else {
            levelObj.playLocalSound(x, y, z, Objects.requireNonNull(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(sound))), SoundSource.NEUTRAL, volume, 1, false);
        }
    }

    /**
     * This method will say if the given player is between the 2 ranges without summing up x and z (x or z)
     * @param entity -> First entity, usually being the player
     * @param entityIT -> Second entity, example: target of the player
     * @param minRange -> Minimum range between the 2 entities (USE ABSOLUTE NUMBER EXCEPT ZERO)
     * @param maxRange -> Maximum range between the 2 entities (USE ABSOLUTE NUMBERS ONLY)
     * @return -> true if the first entity is between the 2 ranges in either x or z else false
     */
    public static boolean isPokeBetweenRangeOnXorZ(Entity entity, Entity entityIT, float minRange, float maxRange) {
        // Both bounds are inclusive. Only one axis needs to fall in the band, and the axes are
        // never combined into a true distance.
        return (Math.abs(entity.getX() - entityIT.getX()) >= minRange && Math.abs(entity.getX() - entityIT.getX()) <= maxRange) ||
                (Math.abs(entity.getZ() - entityIT.getZ()) >= minRange && Math.abs(entity.getZ() - entityIT.getZ()) <= maxRange);
    }

    /**
     * Same as above but both the x and the z distances must be between the 2 ranges
     * @param entity -> First entity, usually being the player
     * @param entityIT -> Second entity, example: target of the player
     * @param minRange -> Minimum range between the 2 entities (USE ABSOLUTE NUMBER EXCEPT ZERO)
     * @param maxRange -> Maximum range between the 2 entities (USE ABSOLUTE NUMBERS ONLY)
     * @return -> true if the first entity is between the 2 ranges in both x and z else false
     */
    public static boolean isPokeBetweenRangeOnXandZ(Entity entity, Entity entityIT, float minRange, float maxRange) {
        // Both axis distances must fall inside the inclusive band. For example, with min 2 and max
        // 5, dx 3 and dz 1 gives false.
        return ((Math.abs(entity.getX() - entityIT.getX()) >= minRange && Math.abs(entity.getX() - entityIT.getX()) <= maxRange) && Math.abs(entity.getZ() - entityIT.getZ()) >= minRange && Math.abs(entity.getZ() - entityIT.getZ()) <= maxRange);
    }

    /**
     * This method will create a lightning bolt based on the given position
     * @param world -> LevelAccessor of the world
     * @param x -> x position to create the lightning bolt
     * @param z -> z position to create the lightning bolt
     */
    public static void createBolt(LevelAccessor world, int x, int z) {
        // The height is that of the top motion-blocking block, leaves ignored, so the bolt hits
        // the canopy floor rather than treetops.
        playSound(world, x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z, "entity.lightning_bolt.thunder");
        ParticlesUtils.spawnParticle(world, ModParticlesTypes.SPARK_PARTICLES.get(), x, (world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) + 1), z, 20, 0.5, 0.01, 0.5, 0.5);
        if (world instanceof ServerLevel serverLevel) {
            Entity entityToSpawn = (ModEntities.BOLT.get()).spawn(serverLevel, BlockPos.containing(x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z), MobSpawnType.MOB_SUMMONED);
            if (entityToSpawn != null) {
                // Cleared so that the spawned bolt stays where it was placed.
                entityToSpawn.setDeltaMovement(0, 0, 0);
            }
        }
        Vec3 center = new Vec3(x, world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
        // The box extends 2 blocks in each direction from the strike point, a 4x4x4 cube. Entities
        // are sorted nearest first, so damage is applied in distance order.
        List<Entity> entitiesFound = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(2), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
        for (Entity entity : entitiesFound) {
            // Only living entities take the 5 lightning damage. Others are passed through
            // dealDamage and ignored.
            dealDamage(world, entity, DamageTypes.LIGHTNING_BOLT, 5.0f);
        }
    }

    /**
     * Displays the attacking indicator on the mob (ie Enemy - not attacker)
     * @param world -> LevelAccessor of the world (must be a server level)
     * @param entityIT -> Entity to attack and so the entity to display the indicator on top
     */
    public static void displayAttackIndicator(LevelAccessor world, Entity entityIT) {
        // Drawn 2 blocks above the entity's feet. On a non-server level nothing appears.
        ParticlesUtils.spawnParticle(world, ParticleTypes.EXPLOSION, entityIT.getX(), (entityIT.getY() + 2), entityIT.getZ(), 1, 0.01, 0.01, 0.01, 0.02);
    }

    /**
     * Spawns the particle on top of the Pokemon if the Pokemon is catched or not
     * @param world -> LevelAccessor of the world (must be a server level)
     * @param entityIT -> Pokemon to display the indicator on top
     */
    public static void displayCatchIndicator(LevelAccessor world, Entity entityIT) {
        ParticlesUtils.spawnParticle(world, ParticleTypes.SOUL, entityIT.getX(), (entityIT.getY() + 2), entityIT.getZ(), 4, 0.01, 0.01, 0.01, 0.02);
    }

    /**
     * Place the given blocks in square (not filled) on ground at the given position
     * @param world -> ServerLevel of the world
     * @param x -> Wanted x position of one of the 4 corner of the square to place block in (and then it goes on and on place them the x and or z axis)
     * @param yo -> Wanted y position to start the method of placing the block at the place a block can be placed
     * @param z -> Wanted z position of one of the 4 corner of the square to place block in (and then it goes on and on place them the x and or z axis)
     * @param squareSize -> Size of the totality of the square will be at that x size
     * @param block -> Type of the blocks wanted in that square
     */
    public static void placeBlocksInSquareGround(ServerLevel world, long x, long yo, long z, int squareSize, Block block) {
        // Same corner start as the particle square. The floor keeps each cell one block from the
        // last, so x + 2.5 becomes x + 2, and -0.5 becomes -1.
        double newX = -(squareSize / 2.) + 0.5, newZ = (squareSize / 2.) + 0.5;
        for (int direction = 0; direction < 4; direction++) {
            // Starts at 1, so each side takes squareSize - 1 steps. 4 * (squareSize - 1) cells
            // trace the outline and return to the start corner.
            for (int iterator = 1; iterator < squareSize; iterator++) {
                placeBlockGround(world, (long) Math.floor(x + newX), yo, (long) Math.floor(z + newZ), block);
                newX += xOffset[direction];
                newZ += zOffset[direction];
            }
        }
    }

    /**
     * Place wanted block in line on ground at a wanted position, extending on both sides of the start position
     * @param world -> ServerLevel of the world
     * @param xo -> Wanted x position of where to starts the line
     * @param yo -> Wanted y position of the line
     * @param zo -> Wanted z position of where to starts the line
     * @param lineSize -> Wanted size of the line
     * @param block -> Wanted bloc to place at the wanted places
     * @param isDirectionX -> True -> you wants the direction to be on the x axis
     *                    -> False -> you wants the direction to be on the z axis
     */
    public static void placeBlocksInLineGround(ServerLevel world, long xo, long yo, long zo, int lineSize, Block block, boolean isDirectionX) {
        // The line runs from -(lineSize - 1) to +(lineSize - 1) around the start, 2 * lineSize - 1
        // cells in total. offset 0 is placed only once.
        for (int offset = 0; offset < lineSize; offset++) {
            if (isDirectionX) {
                placeBlockGround(world, xo + offset, yo, zo, block);
                if (offset > 0)
                    placeBlockGround(world, xo - offset, yo, zo, block);
            } else {
                placeBlockGround(world, xo, yo, zo + offset, block);
                if (offset > 0)
                    placeBlockGround(world, xo, yo, zo - offset, block);
            }
        }
    }

    /**
     * This method will place the given blocks in square (filled) on ground at the given position
     * @param level -> ServerLevel of the world
     * @param x -> Wanted x position of one of the 4 corner of the square to place block in (and then it goes on and on place them the x and or z axis)
     * @param yo -> Wanted y position to start the method of placing the block at the place a block can be placed
     * @param z -> Wanted z position of one of the 4 corner of the square to place block in (and then it goes on and on place them the x and or z axis)
     * @param squareSize -> Size of the totality of the square will be at that x size
     * @param block -> Type of blocks wanted in that square
     */
    public static void placeBlocksInSquareZone(ServerLevel level, long x, long yo, long z, int squareSize, Block block) {
        // Fills squareSize by squareSize cells, with i going toward +x and j toward -z from the
        // same start corner as the outline helpers.
        double startX = -(squareSize / 2.) + 0.5, startZ = (squareSize / 2.) + 0.5;
        for (int i = 0; i < squareSize; i++) {
            for (int j = 0; j < squareSize; j++) {
                placeBlockGround(level, (long) Math.floor(x + startX + i), yo, (long) Math.floor(z + startZ - j), block);
            }
        }
    }

    // Step per side when walking around the square: +x, -z, -x, +z
    static final double[] xOffset = {1, 0, -1, 0};
    /**
     * Indexed by side (0 to 3). Each pair is a unit step, so one full lap with equal side lengths
     * returns to the start.
     */
    static final double[] zOffset = {0, -1, 0, 1};
}
