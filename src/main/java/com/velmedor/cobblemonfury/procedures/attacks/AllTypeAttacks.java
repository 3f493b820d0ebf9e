/*
 * Attack steps for Pokemon, each called once per phase with a movePhase counter and acting only on
 * the phases it handles. The final step of every sequence, and every early exit, writes 0 to the
 * attacker's "move" number NBT. The biSecondary attacks choose their behaviour from the Pokemon's
 * lowercased secondary type. Fourteen types fire projectiles described by getProjectileS or
 * getProjectileM. Electric, fire, psychic and fairy instead spawn the block from getBlock around
 * the target over several phases, and any other type ends the move at once. The melee methods hand
 * everything to GenericAttackUtils.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Block;

public class AllTypeAttacks {

    /**
     * Helper objects held statically and shared by every AllTypeAttacks instance and by the two
     * static melee methods.
     */
    private static final McUtils m = new McUtils();
    private static final EffectsUtils e = new EffectsUtils();
    private static final ProjectilesUtils p = new ProjectilesUtils();
    private static final ParticlesUtils pa = new ParticlesUtils();
    private static final GoalsUtils g = new GoalsUtils();
    private static final BlocksUtils b = new BlocksUtils();
    private static final GenericAttackUtils gatk = new GenericAttackUtils();

    /**
     * Differs from the M variant only in the last argument passed to the generic melee
     * preparation, 1f here against 1.5f.
     */
    public static void ATK_S_MELEE_meleePrepare(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase){
        gatk.ATK_GENERIC_MELEE_melee_prepare(world, attacker, target, movePhase, 1f);
    }

    public static void ATK_M_MELEE_meleePrepare(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase){
        gatk.ATK_GENERIC_MELEE_melee_prepare(world, attacker, target, movePhase, 1.5f);
    }

    /**
     * Phases other than 2 do nothing, so this attack spans two phases and then writes 0 to "move".
     */
    public void ATK_DO_NOTHING_2_CYCLES(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase) {
        switch ((int) movePhase){
            case 2:
                m.setNumberNbt(attacker, "move", 0l);
                break;
        }
    }

    //These are some records to have the projectile as well as the adapted sound and particles.
    public record ProjectileData(EntityType<? extends Projectile> entity, String sound, ParticleOptions indicatorParticle) { }

    public void ATK_S_RANGED_biSecondary(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase) {
        ElementalType secondaryTypeObj = attacker.getPokemon().getSecondaryType();
        // A Pokemon without a secondary type ends the move immediately and logs to standard error.
        if(secondaryTypeObj == null){
            m.setNumberNbt(attacker, "move", 0l);
            System.err.println("Secondary type not found");
            return;
        }
        // Lowercased so it matches the lowercase labels of the sets and of the lookup switches.
        String secondaryType = secondaryTypeObj.getName().toLowerCase();

        // The lookup runs three times and builds a new record each time; all three calls return
        // matching values because the switch depends only on the type string.
        EntityType<? extends Projectile> secondaryProjo = getProjectileS(secondaryType).entity;
        String secondarySound = getProjectileS(secondaryType).sound;
        ParticleOptions secondaryParticle = getProjectileS(secondaryType).indicatorParticle;

        //Single projectile shot
        if (Set.of("poison", "ghost", "dark", "normal", "steel", "flying", "water", "grass", "bug", "ground", "rock", "fighting", "ice", "dragon").contains(secondaryType)) {
            // Compared with the triple shot in the M variant, only the projectile table and the
            // last two arguments differ: 0.6 and 12 here, 0.8 and 6 there.
            gatk.ATK_GENERIC_RANGED_shootSimpleProj(world, attacker, target, movePhase, p.createNewGenericProjo(secondaryProjo, world), secondarySound, secondaryParticle, 0.6, 12);
        } else if (Set.of("electric", "fire", "psychic", "fairy").contains(secondaryType)) {
            // Phases 1 and 3 spawn blocks, phase 2 does nothing and phase 4 writes 0 to "move";
            // other phase numbers do nothing.
            switch ((int) movePhase){
                case 1, 3:
                    b.blockSpawnAround(world, target, attacker, getBlock(secondaryType), 5, 7);
                    break;
                case 4:
                    m.setNumberNbt(attacker, "move", 0l);
                    break;
            }
        } else {
            // Any other type name, such as one this class does not list, ends the move with a
            // message.
            m.setNumberNbt(attacker, "move", 0l);
            System.err.println("Secondary type not handled: " + secondaryType);
        }
    }

    public void ATK_M_RANGED_biSecondary(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase){
        ElementalType secondaryTypeObj = attacker.getPokemon().getSecondaryType();

        if(secondaryTypeObj == null){
            m.setNumberNbt(attacker, "move", 0l);
            System.err.println("Secondary type not found");
            return;
        }

        String secondaryType = secondaryTypeObj.getName().toLowerCase();

        EntityType<? extends Projectile> secondaryProjo = getProjectileM(secondaryType).entity;
        String secondarySound = getProjectileM(secondaryType).sound;
        ParticleOptions secondaryParticle = getProjectileM(secondaryType).indicatorParticle;

        //Triple projectile shot
        if (Set.of("poison", "ghost", "dark", "normal", "steel", "flying", "water", "grass", "bug", "ground", "rock", "fighting", "ice", "dragon").contains(secondaryType)) {
            // Same flow as the S variant, but with the triple shot and the M projectile table.
            gatk.ATK_GENERIC_RANGED_shootTripleProj(world, attacker, target, movePhase, p.createNewGenericProjo(secondaryProjo, world), secondarySound, secondaryParticle, 0.8, 6);
        } else if (Set.of("electric", "fire", "psychic", "fairy").contains(secondaryType)) {
            // Blocks spawn on each of phases 1 to 3 with 15 and 12 as arguments instead of 5 and
            // 7, and phase 4 writes 0 to "move".
            switch ((int) movePhase){
                case 1, 2, 3:
                    b.blockSpawnAround(world, target, attacker, getBlock(secondaryType), 15, 12);
                    break;
                case 4:
                    m.setNumberNbt(attacker, "move", 0l);
                    break;
            }
        } else {
            m.setNumberNbt(attacker, "move", 0l);
            System.err.println("Secondary type not handled: " + secondaryType);
        }
    }

    /**
     * Maps a lowercase type name to a projectile entity, sound id and indicator particle. Callers
     * also run it for electric, fire, psychic and fairy before choosing a branch; those names take
     * the default and the result goes unused.
     */
    public AllTypeAttacks.ProjectileData getProjectileS(String type) {
        return switch (type) {
            case "ghost", "dark" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_DARK.get(), "minecraft:entity.warden.attack_impact", ModParticlesTypes.BALL_DARK_PARTICLES.get());
            case "normal", "steel", "flying", "water" -> new AllTypeAttacks.ProjectileData(ModEntities.SONIC_BOOM.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.SONIC_BOOM);
            case "grass", "bug" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_PLANT.get(), "cobblemonfury:grass", ModParticlesTypes.LEAF_PARTICLES.get());
            case "ground", "rock" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_STONE_MUD.get(), "cobblemonfury:bubbles", ModParticlesTypes.BALL_STONE_MUD_PARTICLES.get());
            case "fighting" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_FIGHT.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.CAMPFIRE_COSY_SMOKE);
            case "ice" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_ICE.get(), "cobblemonfury:ice_ball", ModParticlesTypes.BALL_ICE_PARTICLES.get());
            case "dragon" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_DRAGON.get(), "minecraft:entity.warden.attack_impact", ModParticlesTypes.BALL_DRAGON_PARTICLES.get());
            case "poison" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_POISON.get(), "cobblemonfury:bubbles", ModParticlesTypes.BALL_POISON_PARTICLES.get());
            default -> new ProjectileData(ModEntities.SONIC_BOOM.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.SONIC_BOOM); // Default
        };
    }

    /**
     * Differs from getProjectileS only for grass and bug, which use LEAF_BLADE, and for ground and
     * rock, which use BALL_STONE_ROCK with the ball_rock sound and smoke particles.
     */
    public AllTypeAttacks.ProjectileData getProjectileM(String type) {
        return switch (type) {
            case "ghost", "dark" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_DARK.get(), "minecraft:entity.warden.attack_impact", ModParticlesTypes.BALL_DARK_PARTICLES.get());
            case "normal", "steel", "flying", "water" -> new AllTypeAttacks.ProjectileData(ModEntities.SONIC_BOOM.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.SONIC_BOOM);
            case "grass", "bug" -> new AllTypeAttacks.ProjectileData(ModEntities.LEAF_BLADE.get(), "cobblemonfury:grass", ModParticlesTypes.LEAF_PARTICLES.get());
            case "ground", "rock" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_STONE_ROCK.get(), "cobblemonfury:ball_rock", ParticleTypes.SMOKE);
            case "fighting" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_FIGHT.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.CAMPFIRE_COSY_SMOKE);
            case "ice" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_ICE.get(), "cobblemonfury:ice_ball", ModParticlesTypes.BALL_ICE_PARTICLES.get());
            case "dragon" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_DRAGON.get(), "minecraft:entity.warden.attack_impact", ModParticlesTypes.BALL_DRAGON_PARTICLES.get());
            case "poison" -> new AllTypeAttacks.ProjectileData(ModEntities.BALL_POISON.get(), "cobblemonfury:bubbles", ModParticlesTypes.BALL_POISON_PARTICLES.get());
            default -> new ProjectileData(ModEntities.SONIC_BOOM.get(), "minecraft:entity.warden.attack_impact", ParticleTypes.SONIC_BOOM); // Default
        };
    }

    /**
     * Only electric, fire, psychic and fairy reach this from the callers; any other name returns
     * the same block as psychic.
     */
    public Block getBlock(String type) {
        return switch (type) {
            case "electric" -> ModBlocks.TAPIS_BOLT_OFF.get();
            case "fire" -> ModBlocks.TAPIS_LAVA_OFF.get();
            case "psychic", "fairy" -> ModBlocks.TAPIS_PSY_OFF.get();
            default -> ModBlocks.TAPIS_PSY_OFF.get();
        };
    }


}
