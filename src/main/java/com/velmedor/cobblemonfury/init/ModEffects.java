/*
 * Registers the mod's mob effects in one MOB_EFFECT register in the cobblemonfury namespace: three
 * plain effects and nine rush effects, each built through a constructor reference.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.effects.DarkEffect;
import com.velmedor.cobblemonfury.effects.DarkRushEffect;
import com.velmedor.cobblemonfury.effects.ElecEffect;
import com.velmedor.cobblemonfury.effects.ElecRushEffect;
import com.velmedor.cobblemonfury.effects.FightRushEffect;
import com.velmedor.cobblemonfury.effects.FireRushEffect;
import com.velmedor.cobblemonfury.effects.IceEffect;
import com.velmedor.cobblemonfury.effects.IceRushEffect;
import com.velmedor.cobblemonfury.effects.PlantRushEffect;
import com.velmedor.cobblemonfury.effects.PoisonRushEffect;
import com.velmedor.cobblemonfury.effects.PsyRushEffect;
import com.velmedor.cobblemonfury.effects.WaterRushEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    /**
     * The effects only exist once this register is attached to the mod event bus and the effect
     * registry event has fired, and a holder queried before then throws.
     */
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "cobblemonfury");
    
    /**
     * Each holder is typed to the base MobEffect, so subclass members need a cast. A
     * DeferredHolder is itself a Holder, so it can be passed wherever a Holder<MobEffect> is
     * expected.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DARK_EFFECT =
            REGISTRY.register("dark_effect", DarkEffect::new);
    
    public static final DeferredHolder<MobEffect, MobEffect> ICE_EFFECT =
            REGISTRY.register("ice_effect", IceEffect::new);
    
    public static final DeferredHolder<MobEffect, MobEffect> ELEC_EFFECT =
            REGISTRY.register("elec_effect", ElecEffect::new);
    
    
    /**
     * The rush variants are separate effects from the plain ones: dark_effect and dark_rush_effect
     * are two ids backed by two classes.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DARK_RUSH_EFFECT =
            REGISTRY.register("dark_rush_effect", DarkRushEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> ELEC_RUSH_EFFECT =
            REGISTRY.register("elec_rush_effect", ElecRushEffect::new);
    
    
    public static final DeferredHolder<MobEffect, MobEffect> FIGHT_RUSH_EFFECT =
            REGISTRY.register("fight_rush_effect", FightRushEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> FIRE_RUSH_EFFECT =
            REGISTRY.register("fire_rush_effect", FireRushEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> ICE_RUSH_EFFECT =
            REGISTRY.register("ice_rush_effect", IceRushEffect::new);
    
    
    public static final DeferredHolder<MobEffect, MobEffect> PLANT_RUSH_EFFECT =
            REGISTRY.register("plant_rush_effect", PlantRushEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> PSY_RUSH_EFFECT =
            REGISTRY.register("psy_rush_effect", PsyRushEffect::new);
    public static final DeferredHolder<MobEffect, MobEffect> WATER_RUSH_EFFECT =
            REGISTRY.register("water_rush_effect", WaterRushEffect::new);
    /**
     * The registered id is posion_rush_effect exactly as written. Commands and data files must use
     * that spelling, while code refers to this field.
     */
    public static final DeferredHolder<MobEffect, MobEffect> POISON_RUSH_EFFECT =
            REGISTRY.register("posion_rush_effect", PoisonRushEffect::new);
    

    
    

}
