/*
 * Moves combat-controlled PokemonEntity mobs in several ways: fleeing, rushing into melee range,
 * orbiting a target, wandering at random, holding a distance band, lining up on an axis, reacting
 * to the last attacker and teleporting away from a point. The class keeps no per-mob state, so the
 * orbit angle and goal, the blocked-movement counter and the move cooldown are passed in and
 * handed back as ints or small records, and the caller must store them and pass them back on the
 * next call. react reads the attacker id stored on the mob under "hittedBy". It then either rushes
 * that attacker through MOVE_rush_melee_and_return_doattack_if_close and basic_move_to_melee,
 * which counts stuck calls and calls unblock, or it flees through MOVE_move_get_far. getSpeed maps
 * a display name to one of five fixed speeds, or a default. Most movement is requested through the
 * mob's navigation; only unblock and teleportEntity change velocity or position directly.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.attacks.AllTypeAttacks;
import com.velmedor.cobblemonfury.procedures.utils.secondary.Logger;

import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class MoveUtils {
    /**
     * Flees from the player. It first asks the vanilla land-position helper for a spot away from
     * the player's position, then falls back to a straight-line escape when none is found.
     */
    public static void MOVE_move_get_far(PokemonEntity mob, LivingEntity player, double distance, double speed) {
        // distance is truncated to an int horizontal search range, so 7.9 searches 7 blocks, and 7
        // is the vertical search range.
        Vec3 pos = LandRandomPos.getPosAway(mob, (int) distance, 7, player.position());
        if (pos == null) {
            // fuite directe si aucune position trouvée
            double dx = mob.getX() - player.getX();
            double dz = mob.getZ() - player.getZ();
            // Horizontal distance only, because the escape target keeps the mob's current Y.
            // Example: with the mob 3 blocks east and 4 blocks south of the player, dist is 5 and
            // the unit direction is (0.6, 0.8).
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist < 0.0001) return; // évite division par 0
            double nx = dx / dist;
            double nz = dz / dist;
            // The fallback always aims 10 blocks along the unit direction, whatever distance was
            // asked for, so the example above targets 6 blocks east and 8 blocks south of the mob.
            double targetX = mob.getX() + nx * 10;
            double targetZ = mob.getZ() + nz * 10;
            mob.getNavigation().moveTo(targetX, mob.getY(), targetZ, speed);
            return;
        }

        // A found spot is used only when it lies at least 5 blocks from the mob; a closer spot is
        // ignored for this call and nothing is navigated.
        if (!(mob.distanceToSqr(pos) < 25)) { // 25 = 5²
            mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speed);
        }
    }


    // Résultat du rush : attaque possible et compteur de blocage
    public record rushMeleeDto(boolean doAttack, int ctrBlocked) {
    }

    /**
     * Always walks toward the target through basic_move_to_melee. It reports whether the mob is
     * already close enough to strike, and returns the updated stuck counter the caller must keep.
     */
    public static rushMeleeDto MOVE_rush_melee_and_return_doattack_if_close(PokemonEntity mob, LivingEntity target, float speed, int ctrBlocked) {
        double distanceSq = mob.distanceToSqr(target);
        // This is compared against a squared distance. Example: a bounding width of 1 gives 4 + 2
        // = 6, so melee is allowed under about 2.45 blocks.
        double MELEE_ATTACK_RANGE_SQ = 4 + (mob.getBbWidth() * 2F);

        // Both branches navigate the same way; only the doAttack flag differs. The mob keeps
        // closing in even when it is already in range.
        if (distanceSq < MELEE_ATTACK_RANGE_SQ) {

            ctrBlocked = basic_move_to_melee(mob, target, speed,ctrBlocked);
            return new rushMeleeDto(true, ctrBlocked);
        } else {
            ctrBlocked = basic_move_to_melee(mob, target, speed,ctrBlocked);
            return new rushMeleeDto(false, ctrBlocked);
        }
    }

    /**
     * State for MOVE_moveOrbit that the caller carries between calls: the current orbit angle in
     * radians, the point being walked to, and the stuck counter.
     */
    public record moveOrbitDTO(float angle, Vec3 goalPos, int ctrBlocked) {
    }

    /**
     * Circles the target by walking to points on a circle of orbitRadius around it. A new point is
     * chosen when the mob gets near the current one, or after repeated stuck checks.
     */
    public static moveOrbitDTO MOVE_moveOrbit(PokemonEntity mob, LivingEntity target, float orbitRadius, float speed,
                                              float angle, Vec3 goalPos, int ctrBlocked) {
        // Squared distance to the stored goal, so 25 means within 5 blocks. The goal is the
        // target's position as it was when the goal was picked, not where the target is now.
        double distSq = mob.position().distanceToSqr(goalPos);

        // Réinitialiser si trop proche
        if (distSq <= 25 || goalPos == target.position()) {
            // Advances about 0.5 radians (roughly 29 degrees) around the circle. Example: radius 6
            // and angle 0 give goal target+(6, 0); after the step the goal is about target+(5.27,
            // 2.88).
            angle += 0.5F;
            goalPos = moveOrbit(mob, target, angle, orbitRadius, speed);
        } else {
            mob.getNavigation().moveTo(goalPos.x, goalPos.y, goalPos.z, speed);
            // Uses the same stuck test as isColliding. The counter only grows while stuck and is
            // not reset by normal movement.
            if (Math.abs(mob.getDeltaMovement().x) < 0.005 && 0.005 > Math.abs(mob.getDeltaMovement().z) && mob.getDeltaMovement().y < 0.005 && !mob.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
                ctrBlocked++;
                // After the third stuck check the angle jumps a full radian, skipping past the
                // obstacle, and the counter restarts at 0.
                if (ctrBlocked > 2) {
                    angle += 1;
                    ctrBlocked = 0;
                    goalPos = moveOrbit(mob, target, angle, orbitRadius, speed);
                }
            }
        }
        return new moveOrbitDTO(angle, goalPos, ctrBlocked);
    }


    /**
     * Wandering with a cooldown. It returns the new cooldown, which the caller must store and pass
     * back. Example: with TIME_BETWEEN_NEXT_MOVE 20, a move at cooldown 0 resets it to 20, the
     * next 20 calls count it down to 0, and the 22nd call moves again, so there is one move every
     * 21 calls.
     */
    public static int MOVE_moveToRandomDir(PokemonEntity attacker, float speed, int cdBetweenNextMoveTo, final int TIME_BETWEEN_NEXT_MOVE, int range) {
        if(cdBetweenNextMoveTo <= 0) {
            // Mth.nextInt includes both bounds, so each horizontal offset is a whole number from
            // -range to range. The mob's own Y is kept for the goal.
            double newX = attacker.getX() + Mth.nextInt(RandomSource.create(), -range, range);
            double newZ = attacker.getZ() +  Mth.nextInt(RandomSource.create(), -range, range);
            double newY = attacker.getY();
            attacker.getNavigation().moveTo(newX, newY, newZ, speed);
            cdBetweenNextMoveTo = TIME_BETWEEN_NEXT_MOVE;
        }
        else cdBetweenNextMoveTo--;
        return cdBetweenNextMoveTo;
    }
    /**
     * Name sets checked by getSpeed, from slowest (GROUP_1) to fastest (GROUP_5). Set.of makes
     * unmodifiable sets and throws at class load if one set lists the same name twice, so adding a
     * duplicate inside a group breaks class initialisation.
     */
    static Set<String> GROUP_1 = Set.of(
            "Azurill",
            "Beartic",
            "Bellossom",
            "Chatot",
            "Clodsire",
            "Cramorant",
            "Cubone",
            "Dartrix",
            "Diglett",
            "Drapion",
            "Eelektrik",
            "Eevee",
            "Fletchling",
            "Fomantis",
            "Fuecoco",
            "Gallade",
            "Garbodor",
            "Galvantula",
            "Gligar",
            "Golurk",
            "Golbat",
            "Drampa",
            "Ferroseed",
            "Goodra",
            "Illumise",
            "Joltik",
            "Mime Jr.",
            "Shroodle",
            "Skeledirge",
            "Skrelp",
            "Smoochum",
            "Squawkabilly",
            "Tauros",
            "Toucannon",
            "Tyranitar",
            "Wimpod",
            "Zorua",
            "Altaria", "Eelektross", "Braixen", "Dodrio",
            "Gogoat", "Pidgeot",
            "Rattata",
            "Beheeyem",
            "Beldum",
            "Bronzor",
            "Carbink",
            "Dhelmise",
            "Dusknoir",
            "Elgyem",
            "Glalie",
            "Klink",
            "Magnezone",
            "Rabsca",
            "Reuniclus",
            "Ribombee",
            "Solrock",
            "Vanillish",
            "Venomoth",
            "Vanilluxe",
            "Yanma",
            "Beedrill",
            "Bronzong",
            "Butterfree",
            "Carnivine",
            "Chandelure",
            "Chimecho",
            "Claydol",
            "Comfey",
            "Combee",
            "Cottonee",
            "Crobat",
            "Cutiefly",
            "Cryogonal",
            "Doublade",
            "Drakloak",
            "Dreepy",
            "Drifloon",
            "Drifblim",
            "Duosion",
            "Duskull",
            "Floette",
            "Flittle",
            "Froslass",
            "Forretress",
            "Gastly",
            "Glimmora",
            "Glimmet",
            "Haunter",
            "Honedge",
            "Inkay",
            "Klefki",
            "Klang",
            "Klinklang",
            "Koffing",
            "Lampent",
            "Lunatone",
            "Magneton",
            "Magnemite",
            "Masquerain",
            "Metang",
            "Misdreavus",
            "Milcery",
            "Mismagius",
            "Munna",
            "Musharna",
            "Ninjask",
            "Phantump",
            "Poltchageist",
            "Polteageist",
            "Porygon",
            "Probopass",
            "Pumpkaboo",
            "Porygon2",
            "Shedinja",
            "Shuppet",
            "Sigilyph",
            "Sinistcha",
            "Sinistea",
            "Solosis",
            "Tadbulb",
            "Tynamo",
            "Vanillite",
            "Vespiquen",
            "Vivillon",
            "Woobat",
            "Yamask",
            "Yanmega",
            "Zubat",
            "Aegislash", "Porygon-Z","Weezing","Flabébé",
            "Parasect", "Whirlipede","Vigoroth",
            "Garchomp"




    );

    /**
     * Names given 0.47 by getSpeed, unless they are also listed in GROUP_1.
     */
    static Set<String> GROUP_2 = Set.of(
            "Blissey",
            "Combusken",
            "Dugtrio",
            "Flareon",
            "Furret",
            "Girafarig",
            "Gliscor",
            "Grimmsnarl",
            "Grumpig",
            "Gumshoos",
            "Hawlucha",
            "Archeops",
            "Baltoy",
            "Centiskorch",
            "Clefairy",
            "Cleffa",
            "Cofagrigus",
            "Crabominable",
            "Cubchoo",
            "Cyclizar",
            "Decidueye",
            "Doduo",
            "Dragapult",
            "Druddigon",
            "Electivire",
            "Ekans",
            "Exploud",
            "Fearow",
            "Florges",
            "Fraxure",
            "Gengar",
            "Glameow",
            "Golisopod",
            "Greedent",
            "Hydreigon",
            "Infernape",
            "Hypno",
            "Klawf",
            "Kricketune",
            "Larvesta",
            "Larvitar",
            "Lillipup",
            "Lilligant",
            "Loudred",
            "Machamp",
            "Machop",
            "Magby",
            "Magmortar",
            "Maschiff",
            "Metapod",
            "Meowth",
            "Mienfoo",
            "Morpeko",
            "Monferno",
            "Natu",
            "Nidoqueen",
            "Nickit",
            "Overqwil",
            "Pelipper",
            "Rillaboom",
            "Salandit",
            "Salazzle",
            "Scizor",
            "Serperior",
            "Shiinotic",
            "Skwovet",
            "Spinarak",
            "Steenee",
            "Stoutland",
            "Sudowoodo",
            "Tandemaus",
            "Tangela",
            "Togepi",
            "Tinkatink",
            "Toxtricity",
            "Trumbeak",
            "Vileplume",
            "Volbeat",
            "Wigglytuff",
            "Zigzagoon",
            "Zoroark",
            "Aggron",
            "Alcremie",
            "Abra",
            "Mr. Mime",
            "Nidoran?",
            "Gothita",
            "Gothorita",
            "Grapploct",
            "Grookey",
            "Hariyama",
            "Hatenna",
            "Ho-Oh",
            "Hoothoot",
            "Igglybuff",
            "Leavanny",
            "Lugia",
            "Malamar",
            "Mawile",
            "Meditite",
            "Mienshao",
            "Mimikyu",
            "Muk",
            "Morgrem",
            "Noibat",
            "Noivern",
            "Nuzleaf",
            "Oddish",
            "Orthworm",
            "Palossand",
            "Purrloin",
            "Sandaconda",
            "Scorbunny",
            "Scraggy",
            "Sewaddle",
            "Shelgon",
            "Shinx",
            "Shroomish",
            "Sizzlipede",
            "Smeargle",
            "Snivy",
            "Stantler",
            "Spidops",
            "Steelix",
            "Starly",
            "Surskit",
            "Tangrowth",
            "Tatsugiri",
            "Tarountula",
            "Toedscool",
            "Turtwig",
            "Watchog",
            "Voltorb",
            "Walrein",
            "Wimpod",
            "Wynaut",
            "Wyrdeer",
            "Yamper"
    );

    /**
     * Names given 0.55 by getSpeed, unless an earlier group also lists them.
     */
    static Set<String> GROUP_3 = Set.of(
            "Ariados",
            "Banette",
            "Bramblin",
            "Chimchar",
            "Clefable",
            "Arbok",
            "Chesnaught",
            "Dragalge",
            "Electrode",
            "Grimer",
            "Heracross",
            "Kabuto",
            "Kabutops",
            "Liepard",
            "Makuhita",
            "Nidorino",
            "Purugly",
            "Machoke",
            "Simisage",
            "Spinda",
            "Wooloo",
            "Camerupt",
            "Delphox",
            "Deino",
            "Herdier",
            "Miltank",
            "Spoink",
            "Jangmo-o",
            "Komala",
            "Minccino",
            "Rowlet",
            "Chespin",
            "Ditto",
            "Electrike",
            "Mabosstiff",
            "Sceptile",
            "Sealeo",
            "Blaziken",
            "Exeggcute",
            "Farigiraf",
            "Jumpluff",
            "Lairon",
            "Morelull",
            "Noctowl",
            "Pansear",
            "Skiploom",
            "Vibrava",
            "Mr. Rime",
            "Crocalor",
            "Dubwool",
            "Riolu",
            "Seedot",
            "Varoom",
            "Zweilous",
            "Bewear",
            "Brambleghast",
            "Dolliv",
            "Fletchinder",
            "Houndoom",
            "Impidimp",
            "Luxray",
            "Pineco",
            "Thwackey",
            "Litwick",
            "Lucario",
            "Marowak",
            "Nidoking",
            "Paras",
            "Persian",
            "Pikipek",
            "Revavroom",
            "Thievul",
            "Bounsweet",
            "Gothitelle",
            "Murkrow",
            "Pupitar",
            "Primeape",
            "Scyther",
            "Simisear",
            "Sylveon",
            "Turtonator",
            "Sirfetch'd",
            "Arboliva",
            "Bagon",
            "Crabrawler",
            "Delibird",
            "Dratini",
            "Espeon",
            "Geodude",
            "Gloom",
            "Goomy",
            "Hakamo-o",
            "Hattrem",
            "Heatmor",
            "Hitmontop",
            "Hitmonchan",
            "Hoppip",
            "Jigglypuff",
            "Jolteon",
            "Kleavor",
            "Medicham",
            "Rookidee",
            "Sableye",
            "Scrafty",
            "Silicobra",
            "Skorupi",
            "Sliggoo",
            "Swoobat",
            "Tinkatuff",
            "Toedscruel",
            "Umbreon",
            "Venonat",
            "Whimsicott",
            "Hitmonlee",
            "Kommo-o",
            "Leafeon",
            "Luxio",
            "Lurantis",
            "Manectric",
            "Maractus",
            "Nidorina",
            "Perrserker",
            "Pidgey",
            "Sentret",
            "Skiddo",
            "Sneasler",
            "Spearow",
            "Spiritomb",
            "Swadloon",
            "Swellow",
            "Toxel",
            "Trubbish",
            "Tsareena",
            "Volcarona",
            "Xatu",
            "Absol"
    );

    /**
     * Names given 0.61 by getSpeed, unless an earlier group also lists them.
     */
    static Set<String> GROUP_4 = Set.of(
            "Cetitan",
            "Chikorita",
            "Armarouge",
            "Magcargo",
            "Mamoswine",
            "Mareep",
            "Mudbray",
            "Obstagoon",
            "Bellsprout",
            "Haxorus",
            "Ivysaur",
            "Krookodile",
            "Annihilape",
            "Meowscarada",
            "Bunnelby",
            "Kangaskhan",
            "Flygon",
            "Zebstrika",
            "Avalugg",
            "Cetoddle",
            "Cyndaquil",
            "Falinks",
            "Ponyta",
            "Bonsly",
            "Darmanitan",
            "Exeggutor",
            "Granbull",
            "Kecleon",
            "Lopunny",
            "Mightyena",
            "Vulpix",
            "Ambipom",
            "Arcanine",
            "Boltund",
            "Breloom",
            "Buneary",
            "Cacnea",
            "Chansey",
            "Elekid",
            "Happiny",
            "Metagross",
            "Aipom",
            "Poochyena",
            "Tyrogue",
            "Houndour",
            "Tyrantrum",
            "Ledian",
            "Scatterbug",
            "Weepinbell",
            "Bidoof",
            "Caterpie",
            "Weedle",
            "Cinderace",
            "Magmar",
            "Mudsdale",
            "Yungoos",
            "Deerling",
            "Incineroar",
            "Sawsbuck",
            "Raticate",
            "Spheal",
            "Dedenne",
            "Ledyba",
            "Patrat",
            "Taillow",
            "Emolga",
            "Pachirisu",
            "Sunkern",
            "Torchic",
            "Gossifleur",
            "Toxicroak",
            "Hatterene",
            "Togedemaru",
            "Ursaluna",
            "Aerodactyl",
            "Cinccino",
            "Espathra",
            "Golett",
            "Dachsbun",
            "Growlithe",
            "Sandshrew",
            "Grovyle",
            "Jynx",
            "Servine",
            "Swinub",
            "Gible",
            "Snorunt",
            "Stufful",
            "Togetic",
            "Ursaring",
            "Ceruledge",
            "Corviknight",
            "Dragonair",
            "Farfetch'd",
            "Maushold",
            "Rellor",
            "Salamence",
            "Trapinch",
            "Wingull",
            "Eldegoss",
            "Fidough",
            "Latias",
            "Latios",
            "Onix",
            "Clobbopus",
            "Espurr",
            "Glaceon",
            "Kricketot",
            "Mankey",
            "Meowstic",
            "Pansage",
            "Quilladin",
            "Bouffalant",
            "Ninetales",
            "Skarmory",
            "Bulbasaur",
            "Kakuna",
            "Linoone",
            "Smoliv",
            "Treecko",
            "Whismur",
            "Aron",
            "Croagunk",
            "Gabite",
            "Furfrou",
            "Sandslash",
            "Shiftry",
            "Venipede",
            "Durant",
            "Dusclops",
            "Mantine",
            "Pidgeotto",
            "Rapidash",
            "Sandygast",
            "Staravia",
            "Talonflame",
            "Tinkaton",
            "Torkoal"
    );

    /**
     * Names given 0.70 by getSpeed, the fastest group, unless an earlier group also lists them.
     */
    static Set<String> GROUP_5 = Set.of(
            "Axew",
            "Boldore",
            "Budew",
            "Cradily",
            "Cufant",
            "Lechonk",
            "Lileep",
            "Munchlax",
            "Nosepass",
            "Amaura",
            "Gigalith",
            "Donphan",
            "Litten",
            "Phanpy",
            "Pidove",
            "Spewpa",
            "Tepig",
            "Bastiodon",
            "Golem",
            "Graveler",
            "Togekiss",
            "Unfezant",
            "Charizard",
            "Dudunsparce",
            "Gimmighoul",
            "Hippopotas",
            "Naclstack",
            "Numel",
            "Oinkologne",
            "Rhydon",
            "Roggenrola",
            "Sandile",
            "Slaking",
            "Swablu",
            "Torterra",
            "Typhlosion",
            "Archen",
            "Drilbur",
            "Gardevoir",
            "Meganium",
            "Pinsir",
            "Piloswine",
            "Armaldo",
            "Capsakid",
            "Flamigo",
            "Mareanie",
            "Petilil",
            "Anorith",
            "Bergmite",
            "Ferrothorn",
            "Pichu",
            "Roselia",
            "Tranquill",
            "Dwebble",
            "Honchkrow",
            "Scovillain",
            "Charmeleon",
            "Corvisquire",
            "Excadrill",
            "Pincurchin",
            "Copperajah",
            "Cranidos",
            "Gurdurr",
            "Kadabra",
            "Pignite",
            "Snorlax",
            "Alakazam",
            "Crustle",
            "Victreebel",
            "Hippowdon",
            "Nacli",
            "Staraptor",
            "Torracat",
            "Tyrunt",
            "Venusaur",
            "Wattrel",
            "Rampardos",
            "Roserade",
            "Shieldon",
            "Wobbuffet",
            "Ampharos",
            "Bayleef",
            "Cacturne",
            "Chingling",
            "Cursola",
            "Diggersby",
            "Dunsparce",
            "Flaaffy",
            "Lickitung",
            "Pikachu",
            "Ralts",
            "Sneasel",
            "Trevenant",
            "Tropius",
            "Bellibolt",
            "Blitzle",
            "Emboar",
            "Fennekin",
            "Garganacl",
            "Lickilicky",
            "Minun",
            "Nincada",
            "Omastar",
            "Plusle",
            "Rhyhorn",
            "Slugma",
            "Sunflora",
            "Timburr",
            "Toxapex",
            "Weavile",
            "Dragonite",
            "Eiscue",
            "Rhyperior",
            "Charmander",
            "Raichu",
            "Teddiursa",
            "Aurorus",
            "Grafaiai",
            "Grotle",
            "Kilowattrel",
            "Krokorok",
            "Raboot",
            "Charcadet",
            "Drowzee",
            "Floragato",
            "Gourgeist",
            "Omanyte",
            "Slakoth",
            "Conkeldurr",
            "Darumaka",
            "Electabuzz",
            "Kirlia",
            "Quilava",
            "Scolipede",
            "Shuckle",
            "Snubbull",
            "Sprigatito",
            "Stonjourner"
    );

    /**
     * Exact, case-sensitive match of the display name string against the groups in order, so the
     * first group that lists a name wins. Example: "Wimpod" is in both GROUP_1 and GROUP_2 and
     * gets 0.40. A name in no group gets 0.50.
     */
    public static float getSpeed(PokemonEntity attacker) {
        String name = attacker.getDisplayName().getString();
        if (GROUP_1.contains(name)) return 0.40f;
        if (GROUP_2.contains(name)) return 0.47f;
        if (GROUP_3.contains(name)) return 0.55f;
        if (GROUP_4.contains(name)) return 0.61f;
        if (GROUP_5.contains(name)) return 0.70f;
        return 0.50f;
    }

    /**
     * Counters handed back to the caller after react: the attack cooldown, passed through
     * unchanged, and the stuck counter from the rush.
     */
    public record reactDto(int cdAttackCtr, int ctrBlocked) {
    }

    /**
     * Reacts to whoever last hit the mob, as stored in its "hittedBy" string tag. The stronger the
     * hitter's attack stat is compared with the mob's, the less likely the mob is to fight back
     * rather than flee.
     */
    public static reactDto react(PokemonEntity mob, ServerLevel level, int cdAtkCtr, float speed, int ctrBlocked) {
        // Only a PokemonEntity hitter gets a reaction; any other result skips to resetting both
        // counters to 0.
        Entity hittedBy = McUtils.getEntityFromUUID(McUtils.getStringNbt(mob, "hittedBy"), level);
        if (hittedBy instanceof PokemonEntity pokeHitter) {
            float pokeHitterAtk = pokeHitter.getPokemon().getAttack();
            float mobAtk = mob.getPokemon().getAttack();

            // Float division. If the mob's attack is 0 the ratio is infinite, or NaN when both are
            // 0, and either case fails both tests and lands in the 30% branch.
            float atkRatio = pokeHitterAtk / mobAtk;
            Logger.info(mob.getDisplayName().getString() + " REACT TO ATTACKER: " + pokeHitter.getDisplayName().getString() + " ATK RATIO:" + atkRatio);
            int responseChance = 0;
            // Example: a hitter with attack 50 against a mob with 100 gives 0.5, so the mob always
            // responds; 120 against 100 gives 1.2 and a 60% chance; 200 against 100 gives 2.0 and
            // a 30% chance.
            if (atkRatio <= 0.7) {
                responseChance = 100; // plus fort → il réagit toujours
            } else if (atkRatio <= 1.4) {
                responseChance = 60; // moyen → 60% de chance
            } else {
                responseChance = 30; // beaucoup plus fort → seulement 30%
            }

            // lancer le dé pour savoir s'il va réagir
            if (Mth.nextInt(RandomSource.create(), 1, 100) <= responseChance) {
                rushMeleeDto rushMeleeDTO = MOVE_rush_melee_and_return_doattack_if_close(mob, pokeHitter, speed, ctrBlocked);
                ctrBlocked = rushMeleeDTO.ctrBlocked();
                boolean doAttack = rushMeleeDTO.doAttack();
                // The stored hitter is overwritten only once a melee attack is prepared. While the
                // mob is still out of range the tag stays, so the next call may roll again and
                // keep chasing.
                if (doAttack) {
                    AllTypeAttacks.ATK_S_MELEE_meleePrepare(level, mob, pokeHitter, 2L);
                    McUtils.setStringNbt(mob, "hittedBy", "");
                }
            } else {
                // A failed roll makes the mob flee 7 blocks, and the stored hitter is overwritten
                // right away.
                MOVE_move_get_far(mob, pokeHitter, 7, speed);
                McUtils.setStringNbt(mob, "hittedBy", "");
            }
            return new reactDto(cdAtkCtr, ctrBlocked);

        }
        // With no PokemonEntity hitter, both the attack cooldown and the stuck counter go back to
        // 0, whatever was passed in.
        return new reactDto(0, 0);
    }

    /**
     * Counts consecutive stuck calls and keeps walking toward the target. The counter is not
     * reduced on calls where the mob moves freely; it only falls at the reset here.
     */
    private static int basic_move_to_melee(PokemonEntity mob, LivingEntity target, float speed, int ctrBlocked) {
        if (isColliding(mob)) {
            ctrBlocked++;
            if (ctrBlocked > 3) {
                Logger.debug("mouvement stopped");
                // Resetting to -3 instead of 0 gives the escape time to work: from -3 the mob
                // needs 7 more stuck calls (-2 up to 4) before unblock runs again.
                ctrBlocked = -3;
                unblock(mob, target, speed);
            }
            else moveToMelee(mob, target, speed);
        } else {
            moveToMelee(mob, target, speed);
        }
        return ctrBlocked;
    }

    private static void moveToMelee(PokemonEntity mob, LivingEntity target, double speed) {
        // Navigation vers la position de la cible
        mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), speed);
    }

    /**
     * Frees a stuck mob with a forward push and a jump, then sends it at double speed around the
     * side that has two free blocks of headroom.
     */
    private static void unblock(PokemonEntity mob, LivingEntity target, float speed) {
        // The block the mob stands in, floored, so -0.5 becomes -1.
        int mobX = Mth.floor(mob.getX());
        int mobY = Mth.floor(mob.getY());
        int mobZ = Mth.floor(mob.getZ());
        // Works only when the mob is in a ServerLevel; otherwise it does nothing, with no push or
        // jump.
        if (mob.level() instanceof ServerLevel s) {

            Vec3 look = mob.getLookAngle();
            // The push is horizontal only and 0.3 long, taken from where the mob is looking; it is
            // added to the current velocity.
            Vec3 forward = new Vec3(look.x, 0, look.z).normalize().scale(0.3);
            mob.setDeltaMovement(mob.getDeltaMovement().add(forward));

            mob.jumpFromGround();

            // Contournement selon les blocs libres autour du mob
            if (getBlock(s, mobX + 1, mobY + 1, mobZ) == Blocks.AIR && getBlock(s, mobX + 1, mobY + 2, mobZ) == Blocks.AIR) {
                if (getBlock(s, mobX, mobY + 1, mobZ + 1) == Blocks.AIR && getBlock(s, mobX, mobY + 2, mobZ + 1) == Blocks.AIR) {
                    // When the +X side and the +Z side are both open, the goal is a random point
                    // within 10 blocks on each axis, at the target's height.
                    mob.getNavigation().moveTo(mobX + Mth.nextInt(RandomSource.create(), -10, 10), target.getY(), (mobZ + Mth.nextInt(RandomSource.create(), -10, 10)), speed * 2f);
                } else {
                    // When +X is open but +Z is blocked, the mob goes 10 blocks along Z, picking
                    // +Z or -Z with equal chance.
                    int random = 1 + ThreadLocalRandom.current().nextInt(2);
                    if (random == 1) mob.getNavigation().moveTo(mobX, target.getY(), mobZ + 10, speed * 2f);
                    else mob.getNavigation().moveTo(mobX, target.getY(), mobZ - 10, speed * 2f);
                }
            } else {
                // When +X is blocked, the mob goes 10 blocks along X in a random direction. The -X
                // side is never checked before it is chosen.
                int random = 1 + ThreadLocalRandom.current().nextInt(2);
                if (random == 1) mob.getNavigation().moveTo(mobX + 10, target.getY(), mobZ, speed * 2f);
                else mob.getNavigation().moveTo(mobX - 10, target.getY(), mobZ, speed * 2f);
            }
        }
    }

    /**
     * A mob is treated as stuck when its horizontal speed on each axis is below 0.005, it is not
     * rising, and it is not slowed by an effect. The y test stays signed: a mob standing on the
     * ground keeps a small downward motion from gravity.
     */
    private static boolean isColliding(LivingEntity mob) {
        return Math.abs(mob.getDeltaMovement().x) < 0.005
                && 0.005 > Math.abs(mob.getDeltaMovement().z)
                && mob.getDeltaMovement().y < 0.005
                && !mob.hasEffect(MobEffects.MOVEMENT_SLOWDOWN);
    }

    /**
     * Gives the block state at the position as text for log output; it reads the mob's own level,
     * not a ServerLevel.
     */
    private static String getBlockLog(LivingEntity mob, int x, int y, int z) {
        return mob.level().getBlockState(new BlockPos(x, y, z)).toString();
    }

    private static Block getBlock(ServerLevel s, int x, int y, int z) {
        return s.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Computes the point at angle (radians) on a circle of orbitRadius around the target, at the
     * target's height. It starts navigation there and returns the point as the new goal.
     */
    private static Vec3 moveOrbit(PokemonEntity mob, LivingEntity target, float angle, float orbitRadius, float speed) {
        double dx = Math.cos(angle) * orbitRadius;
        double dz = Math.sin(angle) * orbitRadius;

        Vec3 orbitPos = new Vec3(target.getX() + dx, target.getY(), target.getZ() + dz);
        mob.getNavigation().moveTo(orbitPos.x, orbitPos.y, orbitPos.z, speed);
        return orbitPos;
    }

    /**
     * Lines the attacker up with the target by closing the smaller horizontal gap while keeping
     * the other coordinate. Example: attacker at x=0, z=0 and target at x=2, z=10 give |dx| 2 <
     * |dz| 10, so the attacker walks to x=2, z=0 and ends up on the target's Z line.
     */
    public static void moveToNearestLine(PokemonEntity attacker, LivingEntity target, float speed) {
        // When the two gaps are equal the else branch runs, and the attacker matches the target's
        // Z.
        if (Math.abs(attacker.getX() - target.getX()) < Math.abs(attacker.getZ() - target.getZ()))
            attacker.getNavigation().moveTo(target.getX(), attacker.getY(), attacker.getZ(), speed);
        else attacker.getNavigation().moveTo(attacker.getX(), attacker.getY(), target.getZ(), speed);
    }


    /**
     * Keeps the mob between minDist and maxDist of the target. It backs off when too close, closes
     * in when too far, and drifts at random when inside the band; each step adds up to 2 blocks of
     * random extra distance.
     */
    public static void moveWithinRange(PokemonEntity mob, LivingEntity target, double speed, double minDist, double maxDist) {
        Vec3 mobPos = mob.position();
        Vec3 targetPos = target.position();
        // Full 3D squared distance, compared against squared bounds so no square root is needed
        // for the test.
        double distSq = mob.distanceToSqr(target);

        // Choix direction selon distance
        Vec3 dir;
        double offset;
        if (distSq < minDist * minDist) {
            // Trop proche, reculer
            dir = mobPos.subtract(targetPos).normalize();
            // Example: minDist 4 and a current distance of 1 give an offset of 3 plus 0 to 2,
            // straight away from the target. The direction keeps any height difference.
            offset = minDist - Math.sqrt(distSq) + (mob.getRandom().nextDouble() * 2);
        } else if (distSq > maxDist * maxDist) {
            // Trop loin, avancer
            dir = targetPos.subtract(mobPos).normalize();
            // Example: maxDist 8 and a current distance of 10 give an offset of 2 plus 0 to 2
            // toward the target, so the mob may stop slightly inside the band.
            offset = Math.sqrt(distSq) - maxDist + (mob.getRandom().nextDouble() * 2);
        } else {
            // Distance correcte, contourner
            dir = new Vec3(mob.getRandom().nextDouble() * 2 - 1.0, 0.0, mob.getRandom().nextDouble() * 2 - 1.0).normalize();
            offset = (mob.getRandom().nextDouble() * 2);
        }

        // Nouvelle destination
        Vec3 newPos = mobPos.add(dir.scale(offset));
        mob.getNavigation().moveTo(newPos.x, newPos.y, newPos.z, speed);
    }

    /**
     * Horizontal block offset from a centre, produced by createFarPosition.
     */
    public record OffSetDto(int offsetX, int offsetZ) {
    }

    // Téléportation de l’entité loin du centre donné
    public static void teleportEntity(ServerLevel world, Entity entity, int minDist, int maxDist, int xCenter, int zCenter) {
        // One draw for both offsets, so the side it picks keeps the entity minDist away.
        OffSetDto offset = createFarPosition(minDist, maxDist);
        int newX = xCenter + offset.offsetX();
        int newZ = zCenter + offset.offsetZ();
        // The ground height comes from the shared McUtils instance. The entity's current Y is
        // passed as a starting height.
        int y = mcUtils.getYGround(world, newX, (int) entity.getY(), newZ);

        // The teleport, sound and effects happen only when the returned height is below 1000;
        // otherwise the call does nothing.
        if (y < 1000) {
            // Animation sur l'entité
            EffectsUtils.addPotionEffect(entity, MobEffects.INVISIBILITY, 36, 1);
            // The sound plays at the old position, because it runs before teleportTo.
            McUtils.playSound(world, entity.getX(), entity.getY(), entity.getZ(), "entity.enderman.teleport");
            // The entity lands 3 blocks above the found ground height.
            entity.teleportTo(newX, y + 3, newZ);
            // The particle burst is delayed by 36, the same value given to the invisibility
            // effect, and it spawns at wherever the entity is when the queued work runs.
            FuryMod.queueServerWork(36, () -> {
                ParticlesUtils.spawnParticle(world, ParticleTypes.DRAGON_BREATH, entity.getX(), entity.getY() + 1, entity.getZ(), 30, 0.6, 0.6, 0.6, 0.0);
            });
        }
    }

    /**
     * Chooses one of four sides at random. The chosen axis gets a magnitude from minDist to
     * maxDist with that side's sign, and the other axis gets anything from -maxDist to maxDist.
     * Example: minDist 10, maxDist 20 and side 2 give offsetX in [-20, -10] and offsetZ in [-20,
     * 20].
     */
    private static OffSetDto createFarPosition(int minDist, int maxDist) {
        // Whole numbers 1 to 4 with both bounds included, so exactly one case always runs and the
        // initial zeros are always replaced.
        int rand = Mth.nextInt(RandomSource.create(), 1, 4);
        int offsetX = 0;
        int offsetZ = 0;
        switch (rand) {
            case (1) -> {
                // Mth.nextInt returns its lower bound when it is not below the upper bound, so a
                // minDist of maxDist or more makes this axis exactly minDist.
                offsetX = Mth.nextInt(RandomSource.create(), minDist, maxDist);
                offsetZ = Mth.nextInt(RandomSource.create(), -maxDist, maxDist);
            }
            case (2) -> {
                offsetX = -Mth.nextInt(RandomSource.create(), minDist, maxDist);
                offsetZ = Mth.nextInt(RandomSource.create(), -maxDist, maxDist);
            }
            case (3) -> {
                offsetX = Mth.nextInt(RandomSource.create(), -maxDist, maxDist);
                offsetZ = Mth.nextInt(RandomSource.create(), minDist, maxDist);
            }
            case (4) -> {
                offsetX = Mth.nextInt(RandomSource.create(), -maxDist, maxDist);
                offsetZ = -Mth.nextInt(RandomSource.create(), minDist, maxDist);
            }
        }
        return new OffSetDto(offsetX, offsetZ);
    }
    /**
     * Shared helper instance, used by teleportEntity for getYGround.
     */
    private static final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
}
