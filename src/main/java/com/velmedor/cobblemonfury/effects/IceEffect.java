package com.velmedor.cobblemonfury.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful marker effect put on entities frozen by an ice attack, beside slowness; it does nothing
 * by itself each tick.
 */
public class IceEffect extends MobEffect {
    public IceEffect(){
        // HARMFUL category. The hex value is the effect's RGB colour, passed as given.
        super(MobEffectCategory.HARMFUL, 0x96D9D6);
    }
}
