/*
 * Holds fixed groups of name strings as public static unmodifiable sets, arranged under the file's
 * headings and split further by suffix, with some groups spread over numbered sets such as FIRE_S1
 * and FIRE_S2. All sets are built together when the class is first initialized. Nothing links one
 * set to another, so a name can sit in several sets, and a caller decides which sets to test.
 * Lookups are contains calls using exact, case-sensitive String equality, so spelling, spacing,
 * punctuation and accents must match the literals.
 */
package com.velmedor.cobblemonfury.variables;

import java.util.Set;

/**
 * Has only static constants initialized in one static initializer, so a duplicate or null inside
 * any single Set.of call throws at class initialization and leaves every field of the class
 * unusable, not just that set.
 */
public class PokemonList {
	//Fire Pokemon
	public static final Set<String> FIRE_S1 = Set.of("Pansear", "Charmander", "Chimchar", "Cinderace", "Cyndaquil", "Darmanitan", "Darumaka");
	/**
	 * FIRE_S1 and FIRE_S2 share no names, so testing a name against this pair means checking both
	 * sets.
	 */
	public static final Set<String> FIRE_S2 = Set.of("Growlithe", "Heatmor", "Magby", "Ponyta", "Slugma", "Tepig", "Torchic", "Vulpix");
	/**
	 * Ten names, so this call uses a fixed-arity Set.of overload; with more than ten arguments
	 * Set.of uses its varargs form, which has the same duplicate and null rules.
	 */
	public static final Set<String> FIRE_M1 = Set.of("Simisear", "Arcanine", "Braixen", "Charcadet", "Charmeleon", "Crocalor", "Fennekin", "Flareon", "Fuecoco", "Litten");
	public static final Set<String> FIRE_M2 = Set.of("Magmar", "Magmortar", "Ninetales", "Quilava", "Raboot", "Rapidash", "Scorbunny", "Torkoal", "Torracat", "Typhlosion");
	/**
	 * Skeledirge appears both here and in FIRE_BI_M; Set.of rejects repeats only within one call,
	 * so overlaps between sets load without error and contains returns true for that name on
	 * either set.
	 */
	public static final Set<String> FIRE_BI_S = Set.of("Centiskorch", "Incineroar", "Fletchinder", "Talonflame", "Ceruledge", "Skeledirge", "Numel", "Delphox", "Turtonator");
	/**
	 * Hyphenated entries such as "Ho-Oh" match only that exact form; a lookup with a space or
	 * different capitals returns false.
	 */
	public static final Set<String> FIRE_BI_M = Set.of("Ho-Oh", "Sizzlipede", "Blaziken", "Combusken", "Emboar", "Infernape", "Monferno", "Pignite", "Charizard", "Camerupt", "Armarouge", "Magcargo", "Skeledirge");
	
	//Frost/Snow/Ice Pokemon
	public static final Set<String> ICE_S = Set.of("Snorunt", "Vanillite", "Avalugg", "Cetitan", "Cetoddle", "Cryogonal");
	/**
	 * ICE_S, ICE_BI_S, ICE_M and ICE_BI_M share no name, so each name among them answers true for
	 * exactly one of the four.
	 */
	public static final Set<String> ICE_BI_S = Set.of("Froslass", "Delibird", "Swinub", "Smoochum", "Spheal");
	public static final Set<String> ICE_M = Set.of("Glalie", "Vanillish", "Vanilluxe", "Beartic", "Bergmite", "Cubchoo", "Eiscue", "Glaceon");
	/**
	 * "Mr. Rime" contains a period and a space, and both must be present in a lookup for it to
	 * match.
	 */
	public static final Set<String> ICE_BI_M = Set.of("Mr. Rime", "Mamoswine", "Piloswine", "Jynx", "Sealeo", "Walrein");
	
	//Electric Pokemon 
	public static final Set<String> ELECTRIC_S_1 = Set.of("Morpeko", "Blitzle", "Electrike", "Magnemite", "Voltorb", "Pichu", "Mareep", "Elekid", "Minun", "Shinx");
	public static final Set<String> ELECTRIC_S_2 = Set.of("Toxel", "Tadbulb", "Tynamo", "Pachirisu", "Emolga", "Joltik", "Yamper", "Pincurchin", "Wattrel");
	/**
	 * Sets from Set.of are unmodifiable: add, remove or clear throws
	 * UnsupportedOperationException, so changing a group means editing the literal list here and
	 * recompiling.
	 */
	public static final Set<String> ELECTRIC_M_1 = Set.of("Dedenne", "Bellibolt", "Eelektrik", "Pikachu", "Raichu", "Magneton", "Electrode", "Electabuzz", "Jolteon", "Flaaffy", "Ampharos");
	/**
	 * Calling contains(null) on these sets throws NullPointerException rather than returning
	 * false, so a name must be checked for null before it is tested.
	 */
	public static final Set<String> ELECTRIC_M_2 = Set.of("Togedemaru", "Toxtricity", "Eelektross", "Manectric", "Zebstrika", "Plusle", "Luxio", "Luxray", "Magnezone", "Electivire", "Galvantula", "Boltund", "Kilowattrel");
	
	//Dragon Pokemon
	public static final Set<String> DRAGON_S = Set.of("Axew", "Bagon", "Goodra", "Kommo-o", "Dragalge");
	/**
	 * Jangmo-o here, Kommo-o in DRAGON_S and Hakamo-o in DRAGON_BI_M end in a hyphen and lowercase
	 * o, and only that exact form matches.
	 */
	public static final Set<String> DRAGON_M = Set.of("Noibat", "Noivern", "Drampa", "Cyclizar", "Druddigon", "Fraxure", "Haxorus", "Dragonair", "Dratini", "Goomy", "Jangmo-o", "Shelgon", "Sliggoo");
	/**
	 * Shares no name with DRAGON_S or DRAGON_M, so the three dragon sets split their names without
	 * overlap.
	 */
	public static final Set<String> DRAGON_BI_M = Set.of("Latias", "Latios", "Altaria", "Hakamo-o", "Dragonite", "Salamence", "Dragapult", "Drakloak", "Dreepy", "Gabite", "Garchomp", "Gible", "Tatsugiri");
	
	//Grass Pokemon
	public static final Set<String> PLANT_S = Set.of(
			"Capsakid", "Pansage", "Skiddo",
			"Bellossom", "Bounsweet",
			"Cacnea", "Chikorita", "Eldegoss", "Gossifleur", "Lilligant",
			"Lurantis", "Maractus", "Petilil", "Rillaboom", "Seedot",
			"Shroomish", "Snivy", "Sunflora", "Sunkern", "Tangela",
			"Treecko", "Tsareena", "Turtwig",
			
			"Rellor", "Tarountula",
			
			"Caterpie", "Illumise", "Kricketot", "Metapod", "Pineco",
			"Scatterbug", "Spewpa", "Deerling", "Paras", "Sewaddle",
			"Swadloon");
	/**
	 * Blank lines between argument groups are layout only, and Set.of keeps no order, so
	 * regrouping or reordering names here does not change the resulting set.
	 */
	public static final Set<String> PLANT_M = Set.of(
			"Spidops", "Kricketune", "Pinsir", "Volbeat",
			
			"Gogoat", "Simisage", "Bayleef", "Carnivine", "Chespin",
			"Floragato", "Fomantis", "Grookey", "Grotle", "Grovyle",
			"Leafeon", "Meganium", "Quilladin", "Sceptile", "Serperior",
			"Servine", "Sprigatito", "Steenee", "Tangrowth", "Thwackey",
			
			"Sawsbuck", "Parasect", "Leavanny"
	);
	/**
	 * The opening parenthesis on the next line still belongs to this Set.of call, since Java
	 * allows whitespace between a method name and its argument list.
	 */
	public static final Set<String> PLANT_BI_S = Set.of
			("Cutiefly", "Ribombee", "Larvesta", "Volcarona",
					
			"Nincada",
					
					"Crustle", "Dwebble",
					
			"Shuckle", "Forretress", "Golisopod", "Wimpod",
			
			"Exeggcute",
			
			"Meowscarada", "Cottonee", "Shiinotic", "Whimsicott",
			"Chesnaught", "Bramblin",
			
			"Poltchageist", "Decidueye", "Butterfree",
			"Combee", "Ledian", "Ledyba", 
			
			"Ferroseed", "Ferrothorn",
			
			"Hoppip", "Jumpluff", "Skiploom", "Smoliv");

	/**
	 * Iterating any of these sets visits names in an unspecified order that can differ between
	 * runs, so code that needs a stable order must sort the names first.
	 */
	public static final Set<String> PLANT_BI_M = Set.of
			("Heracross", "Shedinja", "Durant", "Scizor",
					
					"Surskit",
					
					"Kleavor",
					
					"Exeggutor",
					
					"Cacturne", "Nuzleaf", "Shiftry",
					
					"Morelull", "Breloom",
					
					"Torterra",
					
					"Rabsca",
					
					"Scovillain",
					
					"Brambleghast", "Sinistcha", "Arboliva", "Dolliv"
					
					);
	
	/**
	 * None of these ten names is in FLY_S or FLY_M, so a lookup against the flying sets alone does
	 * not find them.
	 */
	public static final Set<String> PLANT_FLYING_M = Set.of
	("Masquerain", "Ninjask", "Scyther", "Vespiquen", "Vivillon",
			
			"Yanma", "Yanmega",
			
			"Dartrix", "Rowlet", "Tropius");
	
	/**
	 * Neither this set nor PLANT_POISON_M shares a name with POISON_S or POISON_M, so testing only
	 * the poison sets misses these names.
	 */
	public static final Set<String> PLANT_POISON_S = Set.of
	("Ariados", "Kakuna", "Spinarak", "Venomoth", "Venonat",
			
			"Weedle", "Whirlipede",
			
			"Bellsprout", "Bulbasaur", "Oddish");
	
	public static final Set<String> PLANT_POISON_M = Set.of
	("Beedrill", "Scolipede", "Venipede",
			"Budew", "Gloom", "Ivysaur", "Roselia", "Roserade",
			"Venusaur", "Victreebel", "Vileplume", "Weepinbell");
	
	//Poison Pokemon
	public static final Set<String> POISON_S = Set.of("Skorupi", "Croagunk", "Trubbish", "Arbok", "Ekans", "Grimer", "Nidoran", "Nidoran?", "Toxapex", "Zubat", "Salazzle", "Revavroom");
	public static final Set<String> POISON_M = Set.of("Toxicroak", "Drapion", "Garbodor", "Koffing", "Muk", "Nidorina", "Nidorino", "Weezing", "Salandit", "Crobat", "Golbat", "Clodsire", "Nidoking", "Nidoqueen", "Grafaiai", "Shroodle", "Mareanie", "Skrelp", "Varoom" );
	
	//Dark Pokemon
	public static final Set<String> DARK_S = Set.of("Mabosstiff", "Poochyena", "Purrloin", "Thievul", "Zoroark", "Zorua", "Gimmighoul", "Yamask", "Shuppet", "Sinistea", "Aegislash", "Doublade");
	/**
	 * DARK_S, DARK_M, DARK_BI_S and DARK_BI_M share no name with one another, so a name found in
	 * one is absent from the other three.
	 */
	public static final Set<String> DARK_M = Set.of("Absol", "Liepard", "Maschiff", "Mightyena", "Nickit", "Umbreon", "Banette", "Cursola", "Polteageist", "Cofagrigus", "Dusclops", "Dusknoir", "Duskull", "Misdreavus", "Mismagius", "Spiritomb", "Honedge");
	public static final Set<String> DARK_BI_S = Set.of("Scraggy", "Murkrow", "Sneasel", "Overqwil", "Deino", "Hydreigon", "Chandelure", "Litwick", "Gourgeist", "Pumpkaboo", "Trevenant", "Gastly", "Palossand", "Sandygast", "Mimikyu", "Inkay", "Houndour");
	public static final Set<String> DARK_BI_M = Set.of("Scrafty", "Grimmsnarl", "Impidimp", "Morgrem", "Honchkrow", "Sableye", "Weavile", "Obstagoon", "Zweilous", "Lampent", "Drifblim", "Drifloon", "Dhelmise", "Phantump", "Gengar", "Haunter", "Houndoom", "Malamar");
	
	//Psy/Fairy Pokemon
	public static final Set<String> PSY_S1 = Set.of("Togepi", "Alcremie", "Clefairy", "Cleffa", "Comfey", "Espurr", "Gothita", "Munna", "Solosis", "Spoink", "Azurill", "Igglybuff", "Jigglypuff", "Klefki", "Gardevoir", "Mime Jr.", "Tinkatink", "Natu");
	/**
	 * "Flabébé" contains a non-ASCII letter, so this literal stays correct only if the source is
	 * compiled with the encoding it was saved in, such as UTF-8; a mismatch changes the string and
	 * its lookups fail.
	 */
	public static final Set<String> PSY_S2 = Set.of("Dachsbun", "Flabébé", "Florges", "Snubbull", "Sylveon", "Abra", "Beheeyem", "Chimecho", "Chingling", "Drowzee", "Flittle", "Wynaut", "Beldum", "Bronzor", "Hatterene", "Mr. Mime", "Tinkaton", "Swoobat", "Woobat", "Togekiss");
	public static final Set<String> PSY_M1 = Set.of("Clefable", "Fidough", "Floette", "Granbull", "Milcery", "Duosion", "Gothitelle", "Gothorita", "Grumpig", "Meowstic", "Wigglytuff", "Farigiraf", "Girafarig", "Mawile", "Metagross", "Metang", "Tinkatuff", "Kirlia", "Gallade", "Sigilyph", "Togetic");
	public static final Set<String> PSY_M2 = Set.of("Musharna", "Reuniclus", "Alakazam", "Elgyem", "Espathra", "Espeon", "Hatenna", "Hattrem", "Hypno", "Kadabra", "Wobbuffet", "Wyrdeer", "Bronzong", "Ralts", "Xatu", "Lugia");
	
	//Flying Pokemon
	public static final Set<String> FLY_S = Set.of("Rookidee", "Corviknight", "Cramorant", "Mantine", "Pelipper", "Wingull", "Swablu", "Chatot", "Doduo", "Farfetch'd", "Fletchling", "Hoothoot", "Pidgey", "Pidove", "Pikipek", "Spearow", "Squawkabilly", "Starly", "Taillow", "Toucannon", "Tranquill");
	public static final Set<String> FLY_M = Set.of("Corvisquire", "Dodrio", "Fearow", "Noctowl", "Pidgeot", "Pidgeotto", "Staraptor", "Staravia", "Swellow", "Trumbeak", "Unfezant", "Skarmory");
	
	//Fighting Pokemon
	public static final Set<String> FIGHT_S = Set.of("Clobbopus", "Mienfoo", "Falinks", "Gurdurr", "Hitmonlee", "Hitmontop", "Machop", "Mankey", "Sirfetch’d", "Timburr", "Tyrogue", "Annihilape", "Crabominable", "Sneasler", "Bewear", "Flamigo", "Meditite");
	public static final Set<String> FIGHT_M = Set.of("Grapploct", "Mienshao", "Conkeldurr", "Crabrawler", "Hariyama", "Hitmonchan", "Machamp", "Machoke", "Makuhita", "Primeape", "Riolu", "Lucario", "Stufful", "Hawlucha", "Medicham");
	
	//Rock/Ground Pokemon
	public static final Set<String> STONE_S = Set.of("Drilbur", "Silicobra", "Cubone", "Diglett", "Hippopotas", "Mudbray", "Mudsdale", "Phanpy", "Sandshrew", "Trapinch", "Rhyhorn", "Bonsly", "Klawf", "Roggenrola", "Stonjourner", "Sudowoodo", "Diggersby", "Aron");
	public static final Set<String> STONE_M = Set.of("Sandaconda", "Donphan", "Dugtrio", "Hippowdon", "Marowak", "Sandslash", "Rhydon", "Rhyperior", "Boldore", "Cranidos", "Garganacl", "Gigalith", "Nacli", "Naclstack", "Nosepass", "Rampardos", "Steelix", "Aggron", "Lairon");
	public static final Set<String> STONE_BI_S = Set.of("Krokorok", "Sandile", "Golurk", "Baltoy", "Claydol", "Carbink", "Toedscool", "Lileep", "Geodude", "Pupitar", "Glimmora", "Lunatone", "Shieldon", "Kabuto", "Omanyte", "Tyrantrum");
	/**
	 * One Set.of call with 29 arguments spread over three source lines; the line breaks are layout
	 * only.
	 */
	public static final Set<String> STONE_BI_M = Set.of("Krookodile", "Gligar", "Gliscor", "Golett", "Ursaluna", "Flygon", "Vibrava", 
			"Anorith", "Armaldo", "Tyranitar", "Aerodactyl", "Archen", "Archeops", "Toedscruel", "Cradily", "Golem", "Graveler", "Larvitar", "Onix", 
			"Amaura", "Aurorus", "Glimmet", "Solrock", "Bastiodon", "Probopass", "Kabutops", "Omastar", "Tyrunt", "Excadrill");
	
	//Normal Pokemon
	public static final Set<String> NORMAL_S = Set.of("Cinccino", "Dudunsparce", "Dunsparce", "Glameow", "Greedent", "Minccino", "Purugly", "Skwovet", "Yungoos", "Aipom", "Bidoof", "Bouffalant", "Buneary", "Bunnelby", "Chansey", "Ditto", "Dubwool", "Happiny", "Herdier", "Lechonk", "Lillipup", "Maushold", "Meowth", "Munchlax", "Oinkologne", "Patrat", "Persian", "Porygon", "Porygon2", "Raticate", "Rattata", "Sentret", "Slakoth", "Smeargle", "Spinda", "Tandemaus", "Teddiursa", "Watchog", "Whismur", "Zigzagoon", "Orthworm", "Copperajah", "Klinklang");
	/**
	 * "Porygon-Z" here and "Porygon" and "Porygon2" in NORMAL_S are three distinct strings, and
	 * contains never matches one against another.
	 */
	public static final Set<String> NORMAL_M = Set.of("Furfrou", "Gumshoos", "Ambipom", "Blissey", "Eevee", "Exploud", "Furret", "Kangaskhan", "Kecleon", "Komala", "Lickilicky", "Lickitung", "Linoone", "Lopunny", "Loudred", "Miltank", "Porygon-Z", "Slaking", "Snorlax", "Stantler", "Stoutland", "Tauros", "Ursaring", "Vigoroth", "Wooloo", "Cufant", "Klang", "Klink", "Perrserker");
	
	//Water Pokemon
	public static final Set<String> WATER_S = Set.of("Chewtle", "Panpour", "Alomomola", "Arrokuda", "Barraskewda", "Basculin", "Buizel", "Clamperl", "Clawitzer", "Corphish", "Dondozo", "Feebas", "Finizen", "Finneon", "Goldeen", "Gorebyss", "Horsea", "Inteleon", "Krabby", "Lumineon", "Luvdisc", "Magikarp", "Mudkip", "Octillery", "Oshawott", "Palafin", "Piplup", "Politoed", "Poliwag", "Psyduck", "Pyukumuku", "Remoraid", "Seel", "Shellder", "Shellos", "Squirtle", "Staryu", "Totodile", "Wiglett", "Wishiwashi", "Wugtrio", "Carvanha", "Greninja", "Chinchou", "Azumarill", "Marill", "Primarina", "Quaquaval", "Jellicent", "Lotad", "Qwilfish", "Tentacool", "Cloyster", "Barboach", "Wooper", "Drednaw", "Corsola", "Relicanth", "Tirtouga", "Bruxish", "Slowpoke");
	/**
	 * A single varargs Set.of call with 54 names; a repeated name anywhere in this list would
	 * throw IllegalArgumentException at class initialization.
	 */
	public static final Set<String> WATER_M = Set.of("Simipour", "Blastoise", "Brionne", "Clauncher", "Croconaw", "Dewott", "Drizzile", "Feraligatr", "Floatzel", "Froakie", "Frogadier", "Golduck", "Huntail", "Kingler", "Milotic", "Poliwhirl", "Popplio", "Prinplup", "Quaxly", "Quaxwell", "Samurott", "Seadra", "Seaking", "Sobble", "Vaporeon", "Wailmer", "Wailord", "Wartortle", "Crawdaunt", "Sharpedo", "Kingdra", "Lanturn", "Poliwrath", "Gyarados", "Mantyke", "Basculegion", "Frillish", "Lombre", "Ludicolo", "Gastrodon", "Marshtomp", "Quagsire", "Swampert", "Whiscash", "Dewgong", "Lapras", "Tentacruel", "Slowbro", "Slowking", "Starmie", "Veluza", "Carracosta", "Empoleon", "Bibarel");	 
	/**
	 * All eleven names here also appear in WATER_S or WATER_M, so this set is a subset of those
	 * two water sets rather than a separate group.
	 */
	public static final Set<String> waterX = Set.of("Tentacruel", "Seaking", "Starmie", "Sharpedo", "Wailmer", "Gyarados", "Basculegion", "Wailord", "Gorebyss", "Relicanth", "Carvanha");
	
	/**
	 * Names are written alphabetically, but Set.of keeps no order, so iteration does not follow
	 * this listing; membership here is declared separately from the grouped sets above.
	 */
	public static final Set<String> strangeNames = Set.of("Abra", "Absol", "Aegislash", "Aerodactyl", "Aggron", "Aipom", "Alakazam", "Alcremie", "Altaria", "Amaura", "Flabébé", "Mime Jr.", "Mr. Mime", "Mr. Rime", "Nidoran", "Porygon-Z", "Sirfetch'd", "Weedle", "Weezing", "Whirlipede");
	
}
