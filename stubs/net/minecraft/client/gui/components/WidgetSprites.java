// Stand-in for Minecraft's net.minecraft.client.gui.components.WidgetSprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation enabledFocused) {
	/**
	 * Ignores enabled here; Minecraft picks disabled sprites.
	 */
	public ResourceLocation get(boolean enabled, boolean focused) { return focused ? enabledFocused : this.enabled; }
}
