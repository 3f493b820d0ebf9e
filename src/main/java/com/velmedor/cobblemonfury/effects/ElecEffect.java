package com.velmedor.cobblemonfury.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful marker effect put on entities shocked by an electric attack, beside poison; it does
 * nothing by itself each tick.
 */
public class ElecEffect extends MobEffect {
    public ElecEffect(){
        // HARMFUL category. The hex value is the effect's RGB colour, passed as given.
        super(MobEffectCategory.HARMFUL, 0xF7D02C);
    }
}
