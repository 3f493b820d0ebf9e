/*
 * Global mutable state shared by the whole mod through public static fields, plus a spawn table of
 * Pokémon names. Because the fields are static, one value is shared by all callers and worlds in
 * the running game, and any writer changes it for everyone.
 */
package com.velmedor.cobblemonfury.variables;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;

public class ModVariables {

    /**
     * Starts as EAST and yaw as 0 until some code assigns new values.
     */
    public static Direction nextDirection = Direction.EAST;
    public static int yaw = 0;

    public static final String testAll = "Cow";
    /**
     * Stays null until something records a hit, so readers must handle null.
     */
    public static LivingEntity lastHittedEnemy = null;

    // pokemon name and spawn value
    public static final Object[][] pokeSpawn = {
            {"Hitmonlee", 20}, {"Lucario", 50},
            {"Kangaskhan", 50}, {"Venonat", 20},
            {"Litwick", 20}, {"Koffing", 50},
            {"Dusknoir", 50}, {"Honedge", 20},
            {"Jigglypuff", 20}, {"Kadabra", 50},
            {"Boldore", 50}, {"Slowbro", 50}, {"Crustle", 20},
            {"Aron", 20}, {"Sandshrew", 20}, {"Dugtrio", 50},
            {"Armaldo", 50}, {"Magnemite", 20}, {"Joltik", 20},
            {"Raichu", 50}, {"Galvantula", 50}, {"Darumaka", 20},
            {"Vulpix", 20}, {"Arcanine", 50}, {"Braixen", 50},
            {"Cloyster", 20}, {"Munchlax", 20}, {"Ursaring", 50},
            {"Weavile", 50},
            {"Chikorita", 20}, {"Cacnea", 20}, {"Bounsweet", 20},
            {"Scizor", 50}, {"Leafeon", 50},
    };
}
