package com.velmedor.cobblemonfury.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful marker effect put on entities struck by a dark attack, beside darkness and poison; it
 * does nothing by itself each tick.
 */
public class DarkEffect extends MobEffect {
    public DarkEffect(){
        // HARMFUL category. The hex value is the effect's RGB colour, passed as given.
        super(MobEffectCategory.HARMFUL, 0x705746);
    }
}
