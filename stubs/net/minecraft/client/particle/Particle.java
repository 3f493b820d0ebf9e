// Stand-in for Minecraft's net.minecraft.client.particle.Particle: position, speed, age; tick()
// moves it by its speed with gravity and friction and ends it at its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
	protected final ClientLevel level;
	protected double x, y, z;
	protected double xd, yd, zd;
	protected int age;
	protected int lifetime;
	protected float gravity;
	protected float friction = 0.98F;
	private boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.lifetime = 20;
	}

	public void tick() {
		if (age++ >= lifetime) {
			remove();
			return;
		}
		yd -= 0.04 * gravity;
		// Moves without block collision here, unlike the game, which stops particles on blocks.
		x += xd;
		y += yd;
		z += zd;
		xd *= friction;
		yd *= friction;
		zd *= friction;
	}

	public void remove() { removed = true; }

	public boolean isAlive() { return !removed; }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getLifetime() { return lifetime; }

	public abstract ParticleRenderType getRenderType();
}
