/*
 * Defines eighteen lowercase string constants, one per Pokémon type, used as type names in place
 * of repeated literals.
 */
package com.velmedor.cobblemonfury.variables;

/**
 * String equals on these values is case-sensitive, so mixed-case input such as "Fire" will not
 * match FIRE.
 */
public class PokeType {
    public static final String FIRE = "fire";
    public static final String WATER = "water";
    public static final String GRASS = "grass";
    public static final String BUG = "bug";
    public static final String ROCK = "rock";
    public static final String GROUND = "ground";
    public static final String POISON = "poison";
    public static final String DRAGON = "dragon";
    public static final String FLYING = "flying";
    public static final String PSYCHIC = "psychic";
    public static final String GHOST = "ghost";
    public static final String DARK = "dark";
    public static final String FAIRY = "fairy";
    public static final String NORMAL = "normal";
    public static final String STEEL = "steel";
    public static final String ELECTRIC = "electric";
    public static final String ICE = "ice";
    public static final String FIGHTING = "fighting";
}
