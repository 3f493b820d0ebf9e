package com.velmedor.cobblemonfury.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Dark smoke of a dark ball's trail; it hangs where it was sent.
 */
public class BallDarkParticle extends TextureSheetParticle {
    protected BallDarkParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        // Taken as given; the constructor with speeds would randomise them.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // 20 ticks is one second. Gravity is left at its default of zero, so only the per-tick
        // friction slows the given speed.
        this.lifetime = 20;
        // One random sprite is chosen at spawn and kept for the whole life.
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet blends the texture's alpha instead of cutting it out.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, xd, yd, zd) -> new BallDarkParticle(level, x, y, z, xd, yd, zd, sprites);
    }
}
