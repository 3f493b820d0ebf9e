// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: render state calls, inert.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private RenderSystem() { }

	/**
	 * These change no render state here, unlike the game's RenderSystem, which sets GL state.
	 */
	public static void setShaderColor(float r, float g, float b, float a) { }
	public static void enableBlend() { }
	public static void disableBlend() { }
	public static void defaultBlendFunc() { }
}
