/*
 * Holds sound identifiers as String constants. Entries prefixed "cobblemonfury:" name sounds in
 * that namespace, and the rest name vanilla Minecraft sounds. An identifier without a namespace,
 * such as "entity.generic.explode", resolves to minecraft when parsed as a resource location.
 */
package com.velmedor.cobblemonfury.variables;

/**
 * Each value is a compile-time constant that javac copies into every class using it, so changing a
 * string here requires recompiling those callers too.
 */
public class SoundEnum {
	public static final String SOUND_BUBBLES = "cobblemonfury:bubbles";
	public static final String SOUND_BALL_ROCK = "cobblemonfury:ball_rock";
	public static final String SOUND_DIG = "cobblemonfury:undig";
	public static final String SOUND_ICE_BALL = "cobblemonfury:ice_ball";
	public static final String SOUND_GRASS_BALL = "cobblemonfury:grass";
	public static final String SOUND_ROCK_FALL = "cobblemonfury:rock_fall";
	
	public static final String SOUND_EXPLOSION_ICE = "cobblemonfury:explosion_ice";
	public static final String SOUND_EXPLOSION_FIRE = "cobblemonfury:explosion_fire";
	public static final String SOUND_EXPLOSION_DARK = "cobblemonfury:explosion_dark";
	public static final String SOUND_EXPLOSION_ELEC = "cobblemonfury:explosion_elec";
	
	public static final String SOUND_MC_GENERIC_EXPLOSION = "entity.generic.explode";
	public static final String SOUND_MC_ENDERMAN_TELEPORT = "entity.enderman.teleport";	//Quick "swoosh" sound.
	public static final String SOUND_MC_GENERIC_PROJO = "minecraft:entity.warden.attack_impact";
	public static final String SOUND_MC_SNOWBALL = "entity.snow_golem.shoot";
	public static final String SOUND_MC_BLAZE = "entity.blaze.shoot";			//Fireball Sound.
	
	public static final String SOUND_WEAPON_ELEC_GUN = "cobblemonfury:elec_gun";
	
}
