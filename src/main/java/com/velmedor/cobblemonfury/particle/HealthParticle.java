/*
 * Client particle for a healing mark. It starts with the speed it was sent with, rises a little
 * faster each tick and lives 30 ticks. provider builds one per spawn request from the shared
 * sprite set.
 */
package com.velmedor.cobblemonfury.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Healing mark that floats up slowly.
 */
public class HealthParticle extends TextureSheetParticle {
    protected HealthParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        // Taken as given; the constructor with speeds would randomise them.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.lifetime = 30;
        // Negative gravity lifts it: each tick adds 0.04 * 0.05 = 0.002 to yd. Friction 0.9 then
        // cuts every speed by a tenth, so the climb stays slow.
        this.gravity = -0.05F;
        this.friction = 0.9F;
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, xd, yd, zd) -> new HealthParticle(level, x, y, z, xd, yd, zd, sprites);
    }
}
