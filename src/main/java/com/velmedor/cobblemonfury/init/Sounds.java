/*
 * Declares the mod's sound events in a deferred register, so they become available as holders once
 * REGISTER is attached to the mod event bus. Each field names one sound id under the cobblemonfury
 * namespace.
 */
package com.velmedor.cobblemonfury.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Sounds {

    public static final DeferredRegister<SoundEvent> REGISTER =
            DeferredRegister.create(Registries.SOUND_EVENT, "cobblemonfury");

    public static final DeferredHolder<SoundEvent, SoundEvent> BUBBLES = register("bubbles");
    public static final DeferredHolder<SoundEvent, SoundEvent> UNDIG = register("undig");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRASS = register("grass");
    public static final DeferredHolder<SoundEvent, SoundEvent> ICE360 = register("ice360");
    public static final DeferredHolder<SoundEvent, SoundEvent> ICEBALL = register("ice_ball");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROCKFALL = register("rock_fall");
    /**
     * Registered as cobblemonfury:ball_rock. BlockPlacer refers to that id as a plain string, so
     * renaming it here would silently break that sound.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BALLROCK = register("ball_rock");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_ICE = register("explosion_ice");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_DARK = register("explosion_dark");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_ELEC = register("explosion_elec");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_FIRE = register("explosion_fire");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELEC_GUN = register("elec_gun");

    /**
     * createVariableRangeEvent receives the full id built from the namespace and name, giving a
     * sound whose hearing range scales with its volume. The name must also match a key in the
     * mod's sounds.json for any audio to play.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name){
        return REGISTER.register(name, SoundEvent::createVariableRangeEvent);
    }

}
