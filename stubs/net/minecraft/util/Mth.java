// Stand-in for Minecraft's net.minecraft.util.Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
	public static int nextInt(RandomSource r, int min, int max) {
		return min >= max ? min : r.nextInt(max - min + 1) + min;
	}

	public static double nextDouble(RandomSource r, double min, double max) {
		return min >= max ? min : r.nextDouble() * (max - min) + min;
	}

	public static float sqrt(float f) { return (float) Math.sqrt(f); }
	/**
	 * Exact trig here, unlike Minecraft's table lookup, so values can differ slightly.
	 */
	public static float sin(float f) { return (float) Math.sin(f); }
	public static float cos(float f) { return (float) Math.cos(f); }
	public static int floor(double d) { return (int) Math.floor(d); }
	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
	public static float wrapDegrees(float d) {
		float f = d % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}
	/**
	 * Exact, unlike Minecraft's own approximating Mth.atan2.
	 */
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
	public static float lerp(float t, float a, float b) { return a + t * (b - a); }
	public static double lerp(double t, double a, double b) { return a + t * (b - a); }
}
