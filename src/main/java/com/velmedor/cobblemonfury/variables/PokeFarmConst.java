/*
 * Holds static data that pairs twenty grids of Pokémon names, each with an essence key, with lists
 * of item suppliers. The two structures are joined only by position, so entry i of recipeList and
 * entry i of itemSuppliers describe the same recipe. Inserting, removing or reordering an entry in
 * one list without the other shifts every later pairing. Both are built once when the class is
 * initialised. The arrays are public and their elements can be reassigned, while the lists made by
 * List.of cannot be changed.
 */
package com.velmedor.cobblemonfury.variables;

import com.velmedor.cobblemonfury.init.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Every recipe array has exactly four rows, and the last row holds a single string, so a recipe's
 * essence key is always recipe[3][0] and its name rows are recipe[0] to recipe[2].
 */
public class PokeFarmConst {
    // Each recipe: three rows of Pokémon names, then a row holding the essence key
    //  ROW 1
    public static final String[][] recipeDark1 = new String[][]{
            {"Polteageist", "Murkrow", "Drifblim"},
            {"Mightyena", "Honchkrow", "Claydol"},
            {"Gastly", "Duskull", "Banette"},
            {"e_dark"}
    };
    /**
     * Unlike the other grids, these rows hold four names each, making a 3 by 4 grid instead of 3
     * by 3, so code that walks a recipe has to use each row's own length rather than assume three
     * columns.
     */
    public static final String[][] recipeElec1 = new String[][]{
            {"Electabuzz", "Mareep", "Miltank", "Pikachu"},
            {"Dubwool", "Luxio", "Golduck", "Magneton"},
            {"Raticate", "Kilowattrel", "Linoone", "Boltund"},
            {"e_elec"}
    };
    public static final String[][] recipePlant1 = new String[][]{
            {"Sunflora", "Fomantis", "Scyther"},
            {"Lilligant", "Parasect", "Nidoqueen"},
            {"Roselia", "Breloom", "Gossifleur"},
            {"e_plant"}
    };
    /**
     * This poison recipe carries the "e_dark" key rather than a poison-named key, and its entry in
     * itemSuppliers likewise uses E_DARK, as recipePoison2 does.
     */
    public static final String[][] recipePoison1 = new String[][]{
            {"Venonat", "Trubbish", "Muk"},
            {"Scolipede", "Tentacruel", "Roserade"},
            {"Golbat", "Victreebel", "Vileplume"},
            {"e_dark"}
    };
    public static final String[][] recipeFire1 = new String[][]{
            {"Ponyta", "Naclstack", "Ninetales"},
            {"Camerupt", "Thievul", "Arcanine"},
            {"Mudsdale", "Ferrothorn", "Magcargo"},
            {"e_fire"}
    };
    /**
     * This recipe is declared after recipeFire1 and sits at index 5 of recipeList, before the row
     * 2 recipes. A recipe's position in recipeList, not its place in the source, decides which
     * supplier list it pairs with.
     */
    public static final String[][] recipeFire3 = new String[][]{
            {"Talonflame", "Ursaluna", "Houndoom"},
            {"Lickilicky", "Simisear", "Darmanitan"},
            {"Scovillain", "Hawlucha", "Volcarona"},
            {"e_fire"}
    };

    // ROW 2
    public static final String[][] recipeDark2 = new String[][]{
            {"Grafaiai", "Malamar", "Umbreon"},
            {"Whirlipede", "Obstagoon", "Spiritomb"},
            {"Mismagius", "Zoroark", "Absol"},
            {"e_dark"}
    };
    public static final String[][] recipeElec2 = new String[][]{
            {"Emolga", "Pachirisu", "Jolteon"},
            {"Galvantula", "Plusle", "Electivire"},
            {"Luxray", "Minun", "Zebstrika"},
            {"e_elec"}
    };
    public static final String[][] recipePlant2 = new String[][]{
            {"Exeggutor", "Bellsprout", "Tangrowth"},
            {"Cacnea", "Maractus", "Carnivine"},
            {"Floette", "Cottonee", "Tropius"},
            {"e_plant"}
    };
    public static final String[][] recipePoison2 = new String[][]{
            {"Sneasler", "Toxtricity", "Drapion"},
            {"Dragalge", "Beedrill", "Toxicroak"},
            {"Overqwil", "Weezing", "Arbok"},
            {"e_dark"}
    };
    public static final String[][] recipeFire2 = new String[][]{
            {"Centiskorch", "Heatmor", "Dachsbun"},
            {"Garganacl", "Turtonator", "Magmortar"},
            {"Torkoal", "Salazzle", "Armarouge"},
            {"e_fire"}
    };

    // ROW 3
    public static final String[][] recipeRock1 = new String[][]{
            {"Onix", "Hippopotas", "Drednaw"},
            {"Geodude", "Sandslash", "Silicobra"},
            {"Palossand", "Solrock", "Toedscruel"},
            {"e_stone"}
    };
    public static final String[][] recipeWater1 = new String[][]{
            {"Tentacool", "Carvanha", "Gyarados"},
            {"Qwilfish", "Clauncher", "Jellicent"},
            {"Lanturn", "Floatzel", "Octillery"},
            {"e_water"}
    };
    public static final String[][] recipePsy1 = new String[][]{
            {"Tauros", "Slowpoke", "Watchog"},
            {"Hypno", "Diggersby", "Abra"},
            {"Stoutland", "Bouffalant", "Mawile"},
            {"e_psy"}
    };
    /**
     * This recipe shares the "e_stone" key with the rock and fighting recipes, and the ice recipe
     * shares "e_water" with the water ones. Keys are not unique, so a key alone cannot identify a
     * recipe.
     */
    public static final String[][] recipeDragon = new String[][]{
            {"Noivern", "Flygon", "Kangaskhan"},
            {"Altaria", "Drampa", "Dragonite"},
            {"Goodra", "Druddigon", "Garchomp"},
            {"e_stone"}
    };
    public static final String[][] recipeIce = new String[][]{
            {"Dewgong", "Piloswine", "Wyrdeer"},
            {"Cloyster", "Lapras", "Weavile"},
            {"Eiscue", "Crabrawler", "Froslass"},
            {"e_water"}
    };

    // BONUS
    public static final String[][] recipeFight = new String[][]{
            {"Primeape", "Machoke", "Makuhita"},
            {"Aipom", "Mienfoo", "Grapploct"},
            {"Marowak", "Medicham", "Exploud"},
            {"e_stone"}
    };
    /**
     * This recipe is declared after recipeFight but placed before it in recipeList, so recipeFight
     * ends up last, at index 19, matching the R_FIGHT supplier list.
     */
    public static final String[][] recipeRock2 = new String[][]{
            {"Scrafty", "Rhydon", "Aggron"},
            {"Falinks", "Steelix", "Lucario"},
            {"Flamigo", "Copperajah", "Rhyperior"},
            {"e_stone"}
    };
    public static final String[][] recipeWater2 = new String[][]{
            {"Sharpedo", "Shuckle", "Huntail"},
            {"Gorebyss", "Whiscash", "Wailmer"},
            {"Kingler", "Relicanth", "Dondozo"},
            {"e_water"}
    };
    public static final String[][] recipePsy2 = new String[][]{
            {"Krookodile", "Beheeyem", "Aegislash"},
            {"Xatu", "Hatenna", "Gardevoir"},
            {"Girafarig", "Grimmsnarl", "Espeon"},
            {"e_psy"}
    };
    /**
     * The twenty recipes are indexed 0 to 19 in the listed order. For example, recipeList[3] is
     * recipePoison1: its key recipeList[3][3][0] is "e_dark", and itemSuppliers.get(3) holds
     * R_POISON1, E_DARK and an emerald supplier. In every supplier list the first element is the
     * matching R_ item. Most lists have three entries, but the R_ROCK1 list has only two, so code
     * must not assume a fixed length. Vanilla items are wrapped in lambdas so that every element
     * shares the Supplier<Item> type, and the Items field is read only when get() is called.
     */
    public static final String[][][] recipeList = new String[][][]{
            recipeDark1, recipeElec1, recipePlant1, recipePoison1, recipeFire1, recipeFire3,
            recipeDark2, recipeElec2, recipePlant2, recipePoison2, recipeFire2,
            recipeRock1, recipeWater1, recipePsy1, recipeDragon, recipeIce,
            recipeRock2, recipeWater2, recipePsy2, recipeFight
    };
    // Item suppliers per recipe, in the same order as recipeList
    public static final List<List<Supplier<Item>>> itemSuppliers = List.of(
            // ROW 1
            List.of(ModItems.R_DARK1, ModItems.E_DARK, () -> Items.DIRT),
            List.of(ModItems.R_ELEC1, ModItems.E_ELEC, () -> Items.KELP),
            List.of(ModItems.R_PLANT1, ModItems.E_PLANT, () -> Items.DIRT),
            List.of(ModItems.R_POISON1, ModItems.E_DARK, () -> Items.EMERALD),
            List.of(ModItems.R_FIRE1, ModItems.E_FIRE, () -> Items.GLASS),
            List.of(ModItems.R_FIRE3, ModItems.E_FIRE, () -> Items.GLASS),

            // ROW 2
            List.of(ModItems.R_DARK2, ModItems.E_DARK, () -> Items.BAMBOO),
            List.of(ModItems.R_ELEC2, ModItems.E_ELEC, () -> Items.TORCH),
            List.of(ModItems.R_PLANT2, ModItems.E_PLANT, () -> Items.DIRT),
            List.of(ModItems.R_POISON2, ModItems.E_DARK, () -> Items.COPPER_INGOT),
            List.of(ModItems.R_FIRE2, ModItems.E_FIRE, () -> Items.COPPER_INGOT),

            // ROW 3
            List.of(ModItems.R_ROCK1, ModItems.E_STONE),
            List.of(ModItems.R_WATER1, ModItems.E_WATER, ModItems.BOOST_JUMP),
            List.of(ModItems.R_PSY1, ModItems.E_PSY, ModItems.BOOST_JUMP),
            List.of(ModItems.R_DRAGON, ModItems.E_STONE, ModItems.E_PLANT),
            List.of(ModItems.R_ICE, ModItems.E_WATER, ModItems.E_PLANT),

            // BONUS
            List.of(ModItems.R_ROCK2, () -> Items.END_STONE, ModItems.E_DARK),
            List.of(ModItems.R_WATER2, ModItems.LIGHT_GUN, ModItems.E_ELEC),
            List.of(ModItems.R_PSY2, ModItems.E_PSY, ModItems.E_PSY),
            List.of(ModItems.R_FIGHT, ModItems.E_STONE, ModItems.E_FIRE)
    );
}
