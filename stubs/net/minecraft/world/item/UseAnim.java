// Stand-in for Minecraft's net.minecraft.world.item.UseAnim.
package net.minecraft.world.item;

/**
 * The real enum also has CROSSBOW, SPYGLASS, TOOT_HORN and BRUSH.
 */
public enum UseAnim {
	NONE, EAT, DRINK, BLOCK, BOW, SPEAR
}
