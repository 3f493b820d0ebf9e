// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client's player, level, screen,
// font and window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Font font = new Font();
	/**
	 * The gui-scaled size is fixed here. The game's follows the window.
	 */
	private final Window window = new Window(427, 240);

	public static Minecraft getInstance() { return INSTANCE; }

	public Window getWindow() { return window; }

	/** The game window, in gui-scaled pixels. */
	public record Window(int getGuiScaledWidth, int getGuiScaledHeight) { }
}
