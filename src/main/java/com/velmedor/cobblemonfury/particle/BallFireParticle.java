package com.velmedor.cobblemonfury.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Flame of a fire ball's trail that rises a little, played through its sprites as it ages.
 */
public class BallFireParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected BallFireParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        // Taken as given; the constructor with speeds would randomise them.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // Over 16 ticks, setSpriteFromAge steps through the whole sprite set exactly once.
        this.lifetime = 16;
        // Negative gravity pushes it upward: yd grows by 0.04 × 0.05 = 0.002 per tick before
        // friction.
        this.gravity = -0.05F;
        this.sprites = sprites;
        // Set here as well as in tick, so the particle has a sprite before its first tick renders.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Rerun after super.tick so the frame tracks the new age.
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, xd, yd, zd) -> new BallFireParticle(level, x, y, z, xd, yd, zd, sprites);
    }
}
