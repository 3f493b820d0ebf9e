// Stand-in for Minecraft's net.minecraft.client.gui.Font: six pixels a character.
package net.minecraft.client.gui;

public class Font {
	public final int lineHeight = 9;

	/**
	 * Every character is six pixels wide here. The game measures each glyph.
	 */
	public int width(String text) { return text.length() * 6; }
}
