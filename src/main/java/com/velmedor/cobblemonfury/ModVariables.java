/*
 * Holds the mod's shared data in static fields: groups of species names as sets, a table that
 * pairs species names with the numbers 20 or 50, and crafting recipes. Each recipe is a string
 * grid, matched by position with a list of item suppliers. All of it is built while the class
 * loads. Static fields start up in the order they are written, so the combined sets in the static
 * block depend on the sets declared above them. The fields nextDirection, yaw and lastHittedEnemy
 * are not final, so any code can read and reassign them as one shared value.
 */
package com.velmedor.cobblemonfury;

import com.velmedor.cobblemonfury.init.ModItems;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Has only static members, so code reads everything as ModVariables.field and never needs an
 * instance.
 */
public class ModVariables {
	/**
	 * Starts as EAST. There is one copy for the whole loaded class, so an assignment from anywhere
	 * is seen by every later reader, not per player or per world.
	 */
	public static Direction nextDirection = Direction.EAST;
	/**
	 * Starts at 0 and is shared like nextDirection. It is an int, so a float angle needs a cast to
	 * be stored here and its fraction is dropped, for example 12.7f becomes 12.
	 */
	public static int yaw = 0;
	public static final String testAll = "Cow";
	// Fire
	public static final Set<String> fireS1 = Set.of("Chimchar", "Darumaka", "Darmanitan", "Heatmor", "Larvesta",
			"Volcarona", "Growlithe", "Litten", "Salandit", "Scorbunny", "Nickit");
	/**
	 * Every Set.of here throws when the class loads if one list has a null or the same name twice.
	 * That stops ModVariables from loading at all, so check for repeats within a list when adding
	 * names. Lookups with contains are exact and case-sensitive, so "charmander" does not match.
	 */
	public static final Set<String> fireS2 = Set.of("Charmander", "Vulpix", "Fennekin", "Ponyta", "Cyndaquil", "Slugma",
			"Magby", "Torchic", "Numel", "Tepig", "Sizzlipede", "Fuecoco");
	public static final Set<String> fireM1 = Set.of("Charmeleon", "Charizard", "Ninetales", "Arcanine", "Rapidash",
			"Magmar", "Flareon", "Quilava", "Typhlosion", "Magcargo", "Combusken", "Blaziken", "Camerupt", "Torkoal",
			"Monferno", "Infernape");
	/**
	 * A name may sit in more than one set. For example, Blaziken is in fireM1 and also in fireX,
	 * because Set.of only forbids repeats inside one set.
	 */
	public static final Set<String> fireM2 = Set.of("Magmortar", "Emboar", "Braixen", "Delphox", "Torracat",
			"Incineroar", "Salazzle", "Turtonator", "Raboot", "Cinderace", "Thievul", "Centiskorch", "Crocalor",
			"Skeledirge", "Dachsbun", "Charcadet", "Armarouge");
	// Ice
	public static final Set<String> iceS1 = Set.of("Seel", "Cloyster", "Sneasel", "Teddiursa", "Swinub", "Smoochum",
			"Spheal", "Buneary");
	public static final Set<String> iceS2 = Set.of("Munchlax", "Cubchoo", "Amaura", "Bergmite", "Crabrawler", "Eiscue",
			"Cetoddle", "Cetitan");
	public static final Set<String> iceM1 = Set.of("Dewgong", "Jynx", "Lapras", "Ursaring", "Piloswine", "Stantler",
			"Sealeo", "Walrein");
	public static final Set<String> iceM2 = Set.of("Lopunny", "Weavile", "Glaceon", "Mamoswine", "Beartic", "Cryogonal",
			"Aurorus", "Avalugg", "Crabominable");
	// Dark
	public static final Set<String> darkS1 = Set.of("Gastly", "Venonat", "Grimer", "Murkrow", "Poochyena", "Baltoy",
			"Claydol", "Whirlipede");
	/**
	 * Each dark list is a separate immutable set. Nothing in this class joins them, so code that
	 * wants every dark name has to check each set.
	 */
	public static final Set<String> darkS2 = Set.of("Yamask", "Zorua", "Litwick", "Lampent", "Zweilous", "Pumpkaboo",
			"Gourgeist", "Shroodle", "Varoom");
	public static final Set<String> darkM1 = Set.of("Muk", "Haunter", "Gengar", "Koffing", "Weezing", "Crobat",
			"Umbreon", "Misdreavus", "Mightyena", "Sableye", "Crawdaunt", "Duskull", "Dusclops", "Absol", "Drifloon",
			"Drifblim", "Mismagius");
	public static final Set<String> darkM2 = Set.of("Honchkrow", "Spiritomb", "Dusknoir", "Venipede", "Scolipede",
			"Cofagrigus", "Zoroark", "Chandelure", "Deino", "Hydreigon", "Obstagoon", "Perrserker", "Grafaiai",
			"Revavroom");
	// Electric
	public static final Set<String> elecS1 = Set.of("Magnemite", "Voltorb", "Pichu", "Mareep", "Elekid", "Minun",
			"Shinx");
	/**
	 * Holds six names, the fewest of the electric sets. Any non-empty list works, since Set.of
	 * puts no limit on the count.
	 */
	public static final Set<String> elecS2 = Set.of("Pachirisu", "Emolga", "Joltik", "Yamper", "Pincurchin", "Wattrel");
	public static final Set<String> elecM1 = Set.of("Pikachu", "Raichu", "Magneton", "Electrode", "Electabuzz",
			"Jolteon", "Flaaffy", "Ampharos");
	public static final Set<String> elecM2 = Set.of("Plusle", "Luxio", "Luxray", "Magnezone", "Electivire", "Galvantula",
			"Boltund", "Kilowattrel");
	// Fight
	public static final Set<String> fightS = Set.of("Mankey", "Machop", "Hitmonlee", "Aipom", "Tyrogue", "Hitmontop",
			"Scraggy", "Stufful", "Falinks", "Flamigo");
	public static final Set<String> fightM1 = Set.of("Hariyama", "Ambipom", "Riolu", "Lucario", "Scrafty", "Bewear",
			"Sneasler");
	public static final Set<String> fightM2 = Set.of("Primeape", "Machoke", "Machamp", "Hitmonchan", "Kangaskhan",
			"Snorlax", "Makuhita");
	// Plant
	public static final Set<String> plantS1 = Set.of("Bulbasaur", "Caterpie", "Metapod", "Weedle", "Kakuna",
			"Gossifleur", "Paras", "Bellsprout", "Exeggcute", "Tangela", "Chikorita", "Ledyba", "Ledian", "Spinarak",
			"Ariados", "Bellossom", "Sprigatito");
	public static final Set<String> plantS2 = Set.of("Sunkern", "Sunflora", "Pineco", "Forretress", "Shuckle", "Treecko",
			"Lotad", "Seedot", "Shroomish", "Nincada", "Illumise", "Cacnea", "Lileep", "Turtwig", "Kricketot", "Snivy",
			"Cottonee", "Whimsicott");
	public static final Set<String> plantS3 = Set.of("Petilil", "Lilligant", "Maractus", "Durant", "Chespin",
			"Scatterbug", "Spewpa", "Floette", "Phantump", "Rowlet", "Fomantis", "Morelull", "Bounsweet", "Steenee",
			"Comfey", "Wimpod", "Grookey", "Oddish", "Eldegoss");
	public static final Set<String> plantM1 = Set.of("Ivysaur", "Venusaur", "Gloom", "Vileplume", "Parasect",
			"Weepinbell", "Victreebel", "Exeggutor", "Scyther", "Pinsir", "Bayleef", "Meganium", "Scizor", "Heracross",
			"Grovyle", "Sceptile", "Lombre", "Ludicolo", "Nuzleaf", "Shiftry", "Surskit", "Breloom", "Thwackey",
			"Rillaboom", "Meowscarada");
	/**
	 * Flabébé has accented letters. String equality does no Unicode normalization, so a lookup
	 * matches only if its é uses the same code points as this literal.
	 */
	public static final Set<String> plantM2 = Set.of("Volbeat", "Roselia", "Cacturne", "Kecleon", "Tropius", "Grotle",
			"Torterra", "Kricketune", "Budew", "Roserade", "Carnivine", "Tangrowth", "Leafeon", "Servine", "Serperior",
			"Quilladin", "Chesnaught", "Flabébé", "Florges", "Trevenant", "Dartrix", "Decidueye", "Lurantis", "Shiinotic",
			"Tsareena", "Floragato");
	// Stones
	public static final Set<String> stoneS1 = Set.of("Dwebble", "Crustle", "Golett", "Tyrunt", "Mudbray", "Mudsdale",
			"Sandygast", "Palossand", "Stonjourner", "Clodsire");
	public static final Set<String> stoneS2 = Set.of("Pupitar", "Aron", "Trapinch", "Lunatone", "Shieldon", "Bonsly",
			"Hippopotas", "Roggenrola", "Timburr", "Gurdurr");
	public static final Set<String> stoneS3 = Set.of("Sandshrew", "Diglett", "Geodude", "Cubone", "Rhyhorn", "Omanyte",
			"Kabuto", "Sudowoodo", "Wooper", "Phanpy");
	public static final Set<String> stoneM1 = Set.of("Sandslash", "Rampardos", "Graveler", "Golem", "Onix", "Marowak",
			"Rhydon", "Omastar", "Kabutops", "Aerodactyl", "Quagsire", "Gligar", "Larvitar", "Nosepass", "Lairon",
			"Aggron", "Vibrava", "Solrock");
	public static final Set<String> stoneM2 = Set.of("Cradily", "Anorith", "Armaldo", "Cranidos", "Dugtrio",
			"Bastiodon", "Hippowdon", "Rhyperior", "Probopass", "Conkeldurr", "Archen", "Golurk", "Tyrantrum", "Steelix",
			"Donphan", "Copperajah", "Klawf");
	// Psy
	public static final Set<String> psyS1 = Set.of("Honedge", "Aegislash", "Carbink", "Klefki", "Golisopod", "Mimikyu",
			"Bruxish", "Hatenna", "Impidimp", "Milcery", "Flittle", "Tinkatuff", "Mimejr");
	/**
	 * Mrmime here and Mimejr in psyS1 are written with no spaces or punctuation. Only strings
	 * spelled exactly this way will match.
	 */
	public static final Set<String> psyS2 = Set.of("Clefairy", "Jigglypuff", "Abra", "Slowpoke", "Drowzee", "Mrmime",
			"Natu", "Snubbull", "Gardevoir", "Chimecho", "Wynaut", "Beldum", "Chingling", "Elgyem");
	public static final Set<String> psyM1 = Set.of("Clefable", "Wigglytuff", "Kadabra", "Hypno", "Grimmsnarl", "Xatu",
			"Espeon", "Slowking", "Wobbuffet", "Girafarig", "Ralts", "Kirlia", "Mawile", "Metang", "Metagross",
			"Gallade", "Doublade");
	public static final Set<String> psyM2 = Set.of("Boldore", "Gigalith", "Beheeyem", "Alakazam", "Granbull", "Sylveon",
			"Hattrem", "Hatterene");
	public static final Set<String> psyM3 = Set.of("Morgrem", "Alcremie", "Slowbro", "Ceruledge", "Tinkatink", "Tinkaton",
			"Farigiraf", "Annihilape");

	// Special Pokemon
	public static final Set<String> stoneX = Set.of("Hippowdon", "Onix", "Aggron", "Rampardos", "Rhyperior", "Tyrantrum");
	/**
	 * The X sets are not always subsets of their own family's lists. Kommo-o is in no electric set
	 * and appears only here and in normalM.
	 */
	public static final Set<String> elecX = Set.of("Ampharos", "Luxray", "Magnezone", "Electivire", "Kommo-o");
	public static final Set<String> darkX = Set.of("Drifloon", "Spiritomb", "Revavroom");
	public static final Set<String> fireX = Set.of("Blaziken", "Camerupt", "Infernape", "Magmortar", "Turtonator");
	public static final Set<String> plantX = Set.of("Pinsir", "Leafeon", "Meganium", "Scizor", "Sceptile", "Ludicolo",
			"Tropius");
	public static final Set<String> psyX = Set.of("Alakazam", "Slowking", "Metagross", "Annihilape", "Espeon");
	public static final Set<String> fightX = Set.of("Kangaskhan", "Snorlax", "Hariyama", "Lucario");
	public static final Set<String> waterS = Set.of("Dhelmise", "Overqwil", "Glimmet", "Glimmora", "Squirtle",
			"Poliwag", "Tentacool", "Shellder", "Krabby", "Horsea", "Goldeen", "Staryu", "Magikarp", "Totodile",
			"Chinchou", "Politoed", "Qwilfish", "Mudkip", "Carvanha", "Barboach", "Clamperl", "Gorebyss", "Relicanth",
			"Luvdisc", "Piplup", "Buizel");
	/**
	 * Gorebyss, Relicanth, Luvdisc, Piplup and Buizel are in both waterS and waterM. Gorebyss and
	 * Relicanth are in waterX as well.
	 */
	public static final Set<String> waterM = Set.of("Wartortle", "Poliwhirl", "Poliwrath", "Tentacruel", "Tingler",
			"Seadra", "Seaking", "Starmie", "Croconaw", "Lanturn", "Marshtomp", "Sharpedo", "Wailmer", "Whiscash",
			"Huntail", "Prinplup", "Floatzel", "Blastoise", "Gyarados", "Vaporeon", "Feraligatr", "Kingdra", "Swampert",
			"Wailord", "Empoleon", "Gorebyss", "Relicanth", "Luvdisc", "Piplup", "Buizel", "Milotic");
	public static final Set<String> waterX = Set.of("Tentacruel", "Seaking", "Starmie", "Sharpedo", "Wailmer",
			"Gyarados", "Basculegion", "Wailord", "Gorebyss", "Relicanth", "Carvanha");
	public static final Set<String> flyS = Set.of("Butterfree", "Pidgey", "Spearow", "Zubat", "Venomoth", "Farfetch'd",
			"Doduo", "Hoothoot", "Delibird", "Taillow", "Wingull", "Pelipper", "Starly", "Combee", "Chatot", "Pidove",
			"Tranquill", "Woobat", "Swoobat", "Fletchling", "Fletchinder", "Talonflame", "Vivillon", "Skrelp",
			"Pikipek", "Trumbeak", "Cutiefly", "Ribombee", "Rookidee", "Corvisquire", "Cramorant", "Squawkabilly",
			"Espathra");
	public static final Set<String> flyM = Set.of("Beedrill", "Pidgeotto", "Pidgeot", "Fearow", "Golbat", "Dodrio",
			"Noctowl", "Yanma", "Skarmory", "Swellow", "Masquerain", "Ninjask", "Shedinja", "Flygon", "Staravia",
			"Staraptor", "Vespiquen", "Yanmega", "Gliscor", "Unfezant", "Sigilyph", "Archeops", "Dragalge", "Toucannon",
			"Corviknight", "Sirfetch\u2019d");
	public static final Set<String> normalS = Set.of("Rattata", "Raticate", "Ekans", "Arbok", "Nidoran",
			"Meowth", "Persian", "Psyduck", "Chansey", "Ditto", "Porygon", "Sentret", "Cleffa",
			"Igglybuff", "Porygon2", "Smeargle", "Zigzagoon", "Slakoth", "Whismur", "Spinda", "Bagon", "Bidoof", "Happiny",
			"Patrat", "Watchog", "Lillipup", "Herdier", "Purrloin", "Sandile", "Krokorok", "Deerling", "Ferroseed",
			"Ferrothorn", "Klink", "Bouffalant", "Bunnelby", "Diggersby", "Goomy", "Komala", "Wooloo", "Dreepy", "Lechonk",
			"Oinkologne", "Tandemaus", "Maushold", "Fidough", "Nacli", "Maschiff");
	public static final Set<String> normalM = Set.of("Nidorina", "Nidoqueen", "Nidorino", "Nidoking",
			"Golduck", "Lickitung", "Tauros", "Eevee", "Dratini", "Dragonair", "Dragonite", "Furret", "Miltank", "Blissey",
			"Tyranitar", "Linoone", "Vigoroth", "Slaking", "Loudred", "Exploud", "Shelgon", "Salamence", "Bibarel", "Gible",
			"Gabite", "Garchomp", "Lickilicky", "Porygonz", "Stoutland", "Liepard", "Krookodile", "Sawsbuck", "Klang",
			"Klinklang", "Sliggoo", "Goodra", "Jangmo-o", "Hakamo-o", "Kommo-o", "Dubwool", "Cufant", "Drakloak", "Dragapult",
			"Wyrdeer", "Kleavor", "Ursaluna", "Naclstack", "Garganacl", "Mabosstiff");
	/**
	 * Each name here is also in normalS (Arbok) or normalM (the other seven).
	 */
	public static final Set<String> normalX = Set.of("Gabite", "Arbok", "Dragonair", "Nidoqueen", "Dragonite",
			"Tyranitar", "Exploud", "Ursaluna");
	// Combos
	public static final Set<String> randomS;
	/**
	 * randomS and randomM are blank finals. The static block below has to assign each exactly
	 * once, or the class will not compile.
	 */
	public static final Set<String> randomM;
	static {
		// The list is copied into a HashSet because the Set.of sets cannot be changed, and addAll
		// on them would throw. This block must stay below the declarations of normalS and flyS.
		// Above them, those fields would still be null when it runs, and new HashSet<>(null)
		// throws NullPointerException.
		Set<String> tempS = new HashSet<>(normalS);
		tempS.addAll(flyS);
		// Copying into a set merges any name found in both sources. So the size is the size of
		// normalS plus the size of flyS, minus their shared names. tempS is a local variable whose
		// reference never leaves the block, so the read-only view cannot be changed by any other
		// path.
		randomS = Collections.unmodifiableSet(tempS);
		Set<String> tempM = new HashSet<>(normalM);
		tempM.addAll(flyM);
		// randomM is built the same way from normalM and flyM.
		randomM = Collections.unmodifiableSet(tempM);
	}
	// Spawn Rate
	public static final Object[][] pokeSpawn = { { "Hitmonlee", 20 }, { "Lucario", 50 }, { "Kangaskhan", 50 },
			{ "Venonat", 20 }, { "Litwick", 20 }, { "Koffing", 50 }, { "Dusknoir", 50 }, { "Honedge", 20 },
			{ "Jigglypuff", 20 }, { "Kadabra", 50 }, { "Boldore", 50 }, { "Slowbro", 50 }, { "Crustle", 20 },
			{ "Aron", 20 }, { "Sandshrew", 20 }, { "Dugtrio", 50 }, { "Armaldo", 50 }, { "Magnemite", 20 },
			{ "Joltik", 20 }, { "Raichu", 50 }, { "Galvantula", 50 }, { "Darumaka", 20 }, { "Vulpix", 20 },
			{ "Arcanine", 50 }, { "Braixen", 50 }, { "Cloyster", 20 }, { "Munchlax", 20 }, { "Ursaring", 50 },
			{ "Weavile", 50 }, { "Chikorita", 20 }, { "Cacnea", 20 }, { "Bounsweet", 20 }, { "Scizor", 50 },
			{ "Leafeon", 50 }, };
	// Boost
	public static final String[][] recipeBoostSwim = { { "Tentacool", "Carvanha", "Gyarados", "Qwilfish" },
			{ "Basculin", "Clauncher", "Jellicent", "Palafin" }, { "Magikarp", "Lanturn", "Floatzel", "Octillery" },
			{ "e_water", "sugar_cane" }, };
	/**
	 * Each recipe grid, like this one and recipeBoostSwim above it, has three rows of four species
	 * names and then a last row of two item ids. Here the last row is {"e_plant", "kelp"}, which
	 * matches the BOOST_BREATHE, E_PLANT, KELP entry in itemSuppliers. The grid names are plain
	 * strings and are not tied to the sets above: Basculin, Clauncher, Jellicent and Palafin in
	 * recipeBoostSwim are in none of them.
	 */
	public static final String[][] recipeBoostBreathe = { { "Exeggutor", "Bellsprout", "Tangrowth", "Roselia" },
			{ "Cacnea", "Maractus", "Carnivine", "Kecleon" }, { "Floette", "Cottonee", "Trevenant", "Shiinotic" },
			{ "e_plant", "kelp" }, };
	/**
	 * The last row {"e_stone", "dirt"} is the same one used in recipeMachokeFist, so the item row
	 * alone does not identify a recipe.
	 */
	public static final String[][] recipeBoostJump = { { "Grimer", "Murkrow", "Drifblim", "Persian" },
			{ "Mightyena", "Bibarel", "Honchkrow", "Claydol" }, { "Gastly", "Duskull", "Herdier", "Weezing" },
			{ "e_stone", "dirt" }, };
	public static final String[][] recipeBoostSpeed = { { "Tauros", "Slowpoke", "Watchog", "Hypno" },
			{ "Arbok", "Boldore", "Diggersby", "Abra" }, { "Stoutland", "Bouffalant", "Oinkologne", "Mawile" },
			{ "e_psy", "emerald" }, };
	// Weapons
	public static final String[][] recipeIceBow = { { "Dewgong", "Piloswine", "Wyrdeer", "Lapras" },
			{ "Cloyster", "Sealeo", "Beartic", "Weavile" }, { "Eiscue", "Crabrawler", "Lopunny", "Cetitan" },
			{ "e_water", "bamboo" }, };
	/**
	 * The last row {"e_elec", "torch"} matches LIGHT_GUN, E_ELEC and TORCH at index 6 of
	 * itemSuppliers. The result of this recipe, "light_gun", is used again as an input in
	 * recipeMagnetonGun.
	 */
	public static final String[][] recipeLightGun = { { "Electabuzz", "Mareep", "Miltank", "Pikachu" },
			{ "Dubwool", "Luxio", "Golduck", "Magneton" }, { "Raticate", "Kilowattrel", "Linoone", "Boltund" },
			{ "e_elec", "torch" }, };
	public static final String[][] recipeMachokeFist = { { "Primeape", "Machoke", "Makuhita", "Hitmonchan" },
			{ "Aipom", "Geodude", "Sandslash", "Onix" }, { "Hippopotas", "Marowak", "Palossand", "Solrock" },
			{ "e_stone", "dirt" }, };
	public static final String[][] recipeCharmelonGun = { { "Ponyta", "Magmar", "Naclstack", "Ninetales" },
			{ "Camerupt", "Thievul", "Krokorok", "Arcanine" }, { "Mudsdale", "Furret", "Ferrothorn", "Magcargo" },
			{ "e_fire", "copper_ingot" }, };
	/**
	 * Written after recipeCharmelonGun, but it is the fifth entry of recipeList, before
	 * recipeIceBow. A recipe's index comes from its place in recipeList, not from where it is
	 * declared.
	 */
	public static final String[][] recipeBoostHeart = { { "Gloom", "Masquerain", "Mabosstiff", "Tropius" },
			{ "Ludicolo", "Scyther", "Porygon", "Pinsir" }, { "Shiftry", "Parasect", "Roserade", "Bellossom" },
			{ "e_dark", "glass" }, };
	// Megas
	public static final String[][] recipeMegaWater = { { "Sharpedo", "Shuckle", "Starmie", "Huntail" },
			{ "Whiscash", "Gorebyss", "Overqwil", "Wailmer" }, { "Kingler", "Clamperl", "Relicanth", "Dondozo" },
			{ "boost_swim", "boost_breathe" }, };
	/**
	 * Mega recipes use the results of earlier recipes as inputs. Here "boost_speed" and
	 * "boost_jump" are the results at recipeList indices 3 and 2. recipeElytra below has the same
	 * last row.
	 */
	public static final String[][] recipeMegaMobility = { { "Krookodile", "Morgrem", "Beheeyem", "Aegislash" },
			{ "Xatu", "Hatenna", "Golisopod", "Gardevoir" }, { "Girafarig", "Granbull", "Grimmsnarl", "Espeon" },
			{ "boost_speed", "boost_jump" }, };
	public static final String[][] recipeElytra = { { "Talonflame", "Beedrill", "Yanmega", "Skarmory" },
			{ "Unfezant", "Vigoroth", "Dragalge", "Flygon" }, { "Staraptor", "Igglybuff", "Vespiquen", "Sigilyph" },
			{ "boost_speed", "boost_jump" }, };
	/**
	 * The last row lists "bow" before "e_dark", the same order as BOW then E_DARK in its
	 * itemSuppliers entry at index 13.
	 */
	public static final String[][] recipeDarkBow = { { "Grafaiai", "Revavroom", "Gourgeist", "Umbreon" },
			{ "Whirlipede", "Cofagrigus", "Obstagoon", "Spiritomb" },
			{ "Mismagius", "Zoroark", "Perrserker", "Absol" }, { "bow", "e_dark" }, };
	public static final String[][] recipeMagnetonGun = { { "Emolga", "Nidoking", "Pachirisu", "Jolteon" },
			{ "Galvantula", "Plusle", "Nidoqueen", "Electivire" }, { "Luxray", "Minun", "Boltund", "Garchomp" },
			{ "light_gun", "e_elec" }, };
	public static final String[][] recipeBazooka = { { "Scrafty", "Rhydon", "Probopass", "Aggron" },
			{ "Bewear", "Falinks", "Steelix", "Lucario" }, { "Flamigo", "Conkeldurr", "Copperajah", "Rhyperior" },
			{ "machoke_fist", "e_psy" }, };
	/**
	 * "charmeleon_gun" is the result of recipeCharmelonGun at index 8, so this recipe turns one
	 * crafted weapon into another.
	 */
	public static final String[][] recipeNapalmGun = { { "Centiskorch", "Heatmor", "Dachsbun", "Ursaluna" },
			{ "Garganacl", "Turtonator", "Lickilicky", "Magmortar" }, { "Torkoal", "Salazzle", "Exploud", "Armarouge" },
			{ "charmeleon_gun", "e_fire" }, };
	/**
	 * Declared last, but it sits at index 12 of recipeList, between recipeElytra and
	 * recipeDarkBow. Its input "boost_heart" is the result at index 4.
	 */
	public static final String[][] recipeMegaHeart = { { "Sunflora", "Steenee", "Fomantis", "Scyther" },
			{ "Lilligant", "Parasect", "Vileplume", "Nidoqueen" }, { "Roselia", "Breloom", "Gossifleur", "Nidoking" },
			{ "boost_heart", "e_plant" }, };
	/**
	 * Holds 17 grids. The order matches itemSuppliers entry for entry, so grid i and supplier list
	 * i describe the same recipe. Adding, removing or moving a recipe in one list without the
	 * other shifts every later pairing.
	 */
	public static final String[][][] recipeList = { recipeBoostSwim, recipeBoostBreathe, recipeBoostJump,
			recipeBoostSpeed, recipeBoostHeart, recipeIceBow, recipeLightGun, recipeMachokeFist, recipeCharmelonGun,
			recipeMegaWater, recipeMegaMobility, recipeElytra, recipeMegaHeart, recipeDarkBow, recipeMagnetonGun,
			recipeBazooka, recipeNapalmGun };
	/**
	 * Each inner list has three suppliers: the result first, then the two items named in the
	 * grid's last row. For example, index 11 gives ELYTRA from BOOST_SPEED and BOOST_JUMP,
	 * matching recipeElytra. Vanilla items are wrapped in lambdas to fit Supplier<Item>, so their
	 * Items field is read each time get() is called, not when this list is built.
	 */
	public static final List<List<Supplier<Item>>> itemSuppliers = List.of(
			List.of(ModItems.BOOST_SWIM, ModItems.E_WATER, () -> Items.SUGAR_CANE),
			List.of(ModItems.BOOST_BREATHE, ModItems.E_PLANT, () -> Items.KELP),
			List.of(ModItems.BOOST_JUMP, ModItems.E_STONE, () -> Items.DIRT),
			List.of(ModItems.BOOST_SPEED, ModItems.E_PSY, () -> Items.EMERALD),
			List.of(ModItems.BOOST_HEART, ModItems.E_DARK, () -> Items.GLASS),
			List.of(ModItems.ICE_BOW, ModItems.E_WATER, () -> Items.BAMBOO),
			List.of(ModItems.LIGHT_GUN, ModItems.E_ELEC, () -> Items.TORCH),
			List.of(ModItems.MACHOKE_FIST, ModItems.E_STONE, () -> Items.DIRT),
			List.of(ModItems.CHARMELEON_GUN, ModItems.E_FIRE, () -> Items.COPPER_INGOT),
			List.of(ModItems.BOOST_MEGA_WATER, ModItems.BOOST_SWIM, ModItems.BOOST_BREATHE),
			List.of(ModItems.BOOST_MEGA_MOBILITY, ModItems.BOOST_SPEED, ModItems.BOOST_JUMP),
			List.of(() -> Items.ELYTRA, ModItems.BOOST_SPEED, ModItems.BOOST_JUMP),
			List.of(ModItems.BOOST_MEGA_HEART, ModItems.BOOST_HEART, ModItems.E_PLANT),
			List.of(ModItems.DARK_BOW, () -> Items.BOW, ModItems.E_DARK),
			List.of(ModItems.MAGNETON_GUN, ModItems.LIGHT_GUN, ModItems.E_ELEC),
			List.of(ModItems.BAZOOKA, ModItems.MACHOKE_FIST, ModItems.E_PSY),
			List.of(ModItems.NAPALM_GUN, ModItems.CHARMELEON_GUN, ModItems.E_FIRE));
	// Other Stuff
	public static LivingEntity lastHittedEnemy = null;
}
