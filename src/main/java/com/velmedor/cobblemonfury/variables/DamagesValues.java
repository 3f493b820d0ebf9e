/*
 * Holds the tuning numbers for the mod's weapons, totems, area effects and projectiles as public
 * static fields: damage, durability, cooldown, effect duration and effect chance. The fields are
 * not final, so code anywhere can change them at runtime, and every later reader sees the new
 * value. Names share a prefix per item or attack so related values sit together.
 */
package com.velmedor.cobblemonfury.variables;

public class DamagesValues {

    /**
     * Damage values are mostly float; a few are declared int, which Java widens automatically
     * wherever a float is expected.
     */
    public static float CHARMELEON_DMG = 4.0f;
    public static int CHARMELEON_GUN_DURABILITY = 100;
    public static int CHARMELEON_GUN_COOLDOWN = 10;

    public static float BOW_ICE_DMG = 15.0f;
    public static int BOW_ICE_DURABILITY = 50;
    public static int BOW_ICE_COOLDOWN = 40;

    public static float TOTEM_ICE_DMG = 30.0f;
    public static int TOTEM_ICE_EFFECT_DURATION = 300;

    public static float KATANA_POISON_DMG = 9.0f;
    /**
     * The chance fields are plain ints whose scale is set by the code that reads them, not here.
     */
    public static int KATANA_POISON_EFFECT_CHANCE = 10;
    public static int KATANA_POISON_EFFECT_DURATION = 100;
    public static int KATANA_POISON_DURABILITY = 150;

    public static float MAGNETON_DMG = 4.0f;
    public static int MAGNETON_DURABILITY = 250;
    public static int MAGNETON_COOLDOWN = 4;

    public static float WATER_DMG = 5.0f;
    public static int WATER_DURABILITY = 150;
    public static int WATER_COOLDOWN = 7;

    public static float PLANT_DMG = 5.0f;
    public static int PLANT_DURABILITY = 150;
    public static int PLANT_COOLDOWN = 7;

    public static float BOW_DARK_DMG = 20.0f;
    public static int BOW_DARK_DURABILITY = 80;
    public static int BOW_DARK_COOLDOWN = 40;

    public static float FLAME_THROWER_DMG = 4.0f;
    public static int FLAME_THROWER_EFFECT_DURATION = 200;
    public static int FLAME_THROWER_DURABILITY = 400;

    /**
     * Unlike most damage fields this one is an int.
     */
    public static int TAPIS_POISON_POKE_DMG = 3;
    public static int TAPIS_POISON_DURATION = 80;

    /**
     * This group has durability and cooldown but no damage field of its own.
     */
    public static int POISON_GUN_DURABILITY = 100;
    public static int POISON_GUN_COOLDOWN = 10;

    public static float KATANA_FIRE_DMG = 12.0f;
    public static int KATANA_FIRE_EFFECT_CHANCE = 5;
    public static int KATANA_FIRE_EFFECT_DURATION = 100;
    public static int KATANA_FIRE_DURABILITY = 250;

    public static float DRAGON_DMG = 7.0f;
    public static int DRAGON_DURABILITY = 300;
    public static int DRAGON_COOLDOWN = 5;

    /**
     * The largest damage value in the class; the ice totem's is 30.
     */
    public static float TOTEM_ELEC_DMG = 50.0f;
    public static int TOTEM_ELEC_EFFECT_DURATION = 300;

    /**
     * These floor effects set only a duration, with no damage field.
     */
    public static int TAPIS_DARK_EFFECT_DURATION = 100;
    public static int TAPIS_ELEC_EFFECT_DURATION = 100;
    public static int TAPIS_FIRE_EFFECT_DURATION = 100;

    public static float TAPIS_LAVA_DMG = 1.0f;
    public static int TAPIS_LAVA_EFFECT_DURATION = 100;

    public static float TAPIS_ICE_DMG = 1.0f;
    public static int TAPIS_ICE_EFFECT_DURATION = 100;

    public static float TAPIS_PSY_DMG = 3.0f;

    public static float TAPIS_BOLT_DMG = 3.0f;
    public static float TAPIS_STONE_FALL_DMG = 3.0f;
    public static float TAPIS_DRAGON_FALL_DMG = 5.0f;

    public static float AOE_PLANT_F_DMG = 3.0f;
    public static int AOE_PLANT_F_EFFECT_DURATION = 120;

    public static float AOE_PLANT_I_DMG = 3.0f;
    public static int AOE_PLANT_I_EFFECT_DURATION = 120;

    public static float AOE_PSY_DMG = 5.0f;

    public static float EXPLOSION_FIRE_DMG = 4.0f;
    public static int EXPLOSION_FIRE_EFFECT_DURATION = 80;

    public static float EXPLOSION_ELEC_DMG = 4.0f;
    public static int EXPLOSION_ELEC_EFFECT_DURATION = 80;

    public static float EXPLOSION_ICE_DMG = 4.0f;
    public static int EXPLOSION_ICE_EFFECT_DURATION = 80;

    /**
     * The two psychic explosion values differ in type: the first is a float and the second an int.
     */
    public static float EXPLOSION_PSY_S_DMG = 3.0f;
    public static int EXPLOSION_PSY_M_DMG = 5;

    /**
     * Also an int, like the psychic value above.
     */
    public static int EXPLOSION_STONE_DMG = 5;

    /**
     * The dark and fire balls define only effect durations; the other ball entries define damage.
     */
    public static int BALL_DARK_EFFECT_DURATION = 100;

    public static int BALL_FIRE_EFFECT_DURATION = 100;

    public static float BALL_ICE_DMG = 3.0f;
    public static int BALL_ICE_EFFECT_DURATION = 100;

    public static float BALL_PLANT_DMG = 3.0f;

    public static float BALL_LEAF_DMG = 5.0f;
    public static float BALL_STONE_MUD_DMG = 3.0f;
    public static float BALL_STONE_ROCK_DMG = 5.0f;
    public static float BALL_NORMAL_DMG = 3.0f;
    public static float BALL_DRAGON_DMG = 5.0f;
}
