// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: keeps each draw call it is given
// (in calls) and draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	/** A draw call: what was drawn, and where. */
	public record Call(String kind, Object what, int x, int y) { }

	public final List<Call> calls = new ArrayList<>();

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		calls.add(new Call("blit", texture, x, y));
	}

	public void fill(int x1, int y1, int x2, int y2, int color) { calls.add(new Call("fill", color, x1, y1)); }

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		calls.add(new Call("text", text, x, y));
		return x + font.width(text);
	}

	public void renderTooltip(Font font, Component text, int x, int y) { calls.add(new Call("tooltip", text.getString(), x, y)); }
}
