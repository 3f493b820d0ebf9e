// Stand-in for Minecraft's net.minecraft.util.RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int nextInt();
	int nextInt(int bound);
	double nextDouble();
	float nextFloat();
	boolean nextBoolean();
	double nextGaussian();

	/**
	 * Returns min when min >= max, where Minecraft throws IllegalArgumentException.
	 */
	default int nextInt(int min, int max) { return min >= max ? min : min + nextInt(max - min); }

	static RandomSource create() { return create(new Random().nextLong()); }

	static RandomSource create(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public int nextInt() { return r.nextInt(); }
			public int nextInt(int bound) { return r.nextInt(bound); }
			public double nextDouble() { return r.nextDouble(); }
			public float nextFloat() { return r.nextFloat(); }
			public boolean nextBoolean() { return r.nextBoolean(); }
			public double nextGaussian() { return r.nextGaussian(); }
		};
	}
}
