/*
 * Registers one creative-mode tab under the cobblemonfury namespace, fills it with the mod's
 * items, and adds a spawn egg to the vanilla spawn-egg tab. The tab exists only once REGISTRY is
 * attached to the mod event bus. After that, the contents lambda runs each time the game rebuilds
 * tab contents and reads every DeferredHolder at that moment. BuildCreativeModeTabContentsEvent
 * fires once per tab, so items bound for vanilla tabs are added by the subscriber method rather
 * than by the builder.
 */
package com.velmedor.cobblemonfury.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus= EventBusSubscriber.Bus.MOD)
public class ModTabs {
    /**
     * Holds the tab until registration runs. With this namespace and the name used below, the
     * tab's id becomes cobblemonfury:cobblemonfury.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY
            = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cobblemonfury");


    /**
     * The title is a translation key, so the language files need a matching entry or the raw key
     * is shown. The icon supplier is lazy, so the block holder is read only when the icon is first
     * drawn, after registries are filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COBBLEMONFURY = REGISTRY.register("cobblemonfury",
            ()->CreativeModeTab.builder().title(Component.translatable("item_group.cobblemonfury.cobblemonfury"))
                    .icon(()-> new ItemStack(ModBlocks.POKE_FARM.get()))
                    .displayItems((parameters, tabData)->{
                        // The entry comes from ModItems while the icon above uses
                        // ModBlocks.POKE_FARM, so both registrations must exist.
                        tabData.accept(ModItems.POKE_FARM.get());
                        tabData.accept(ModItems.CHARMELEON_GUN.get());
                        tabData.accept(ModItems.NAPALM_GUN.get());
                        tabData.accept(ModItems.MAGNETON_GUN.get());
                        tabData.accept(ModItems.LIGHT_GUN.get());
                        tabData.accept(ModItems.DARK_BOW.get());
                        tabData.accept(ModItems.DRAGON_GUN.get());
                        tabData.accept(ModItems.WATER_GUN.get());
                        tabData.accept(ModItems.POISON_GUN.get());
                        tabData.accept(ModItems.KATANA_FIRE.get());
                        tabData.accept(ModItems.KATANA_POISON.get());
                        tabData.accept(ModItems.BLOCK_PLACER.get());
                        tabData.accept(ModItems.PLANT_GUN.get());
                        tabData.accept(ModItems.MACHOKE_FIST.get());
                        tabData.accept(ModItems.ICE_BOW.get());
                        tabData.accept(ModItems.BAZOOKA.get());

                        tabData.accept(ModItems.TOTEM_ICE.get());
                        tabData.accept(ModItems.TOTEM_ELEC.get());
                        tabData.accept(ModItems.BOOST_SWIM.get());
                        tabData.accept(ModItems.BOOST_BREATHE.get());
                        tabData.accept(ModItems.BOOST_MEGA_WATER.get());
                        tabData.accept(ModItems.BOOST_SPEED.get());
                        tabData.accept(ModItems.BOOST_JUMP.get());
                        tabData.accept(ModItems.BOOST_MEGA_MOBILITY.get());
                        tabData.accept(ModItems.BOOST_HEART.get());
                        tabData.accept(ModItems.BOOST_MEGA_HEART.get());

                        tabData.accept(ModItems.E_FIRE.get());
                        tabData.accept(ModItems.E_ELEC.get());
                        tabData.accept(ModItems.E_PSY.get());
                        tabData.accept(ModItems.E_WATER.get());
                        tabData.accept(ModItems.E_PLANT.get());
                        tabData.accept(ModItems.E_DARK.get());
                        tabData.accept(ModItems.E_STONE.get());

                        tabData.accept(ModItems.R_DARK1.get());
                        tabData.accept(ModItems.R_DARK2.get());
                        tabData.accept(ModItems.R_DRAGON.get());
                        tabData.accept(ModItems.R_ELEC1.get());
                        tabData.accept(ModItems.R_ELEC2.get());
                        tabData.accept(ModItems.R_FIGHT.get());
                        tabData.accept(ModItems.R_FIRE1.get());
                        tabData.accept(ModItems.R_FIRE2.get());
                        tabData.accept(ModItems.R_FIRE3.get());
                        tabData.accept(ModItems.R_ICE.get());
                        tabData.accept(ModItems.R_PLANT1.get());
                        tabData.accept(ModItems.R_PLANT2.get());
                        tabData.accept(ModItems.R_POISON1.get());
                        tabData.accept(ModItems.R_POISON2.get());
                        tabData.accept(ModItems.R_PSY1.get());
                        tabData.accept(ModItems.R_PSY2.get());
                        tabData.accept(ModItems.R_ROCK1.get());
                        tabData.accept(ModItems.R_ROCK2.get());
                        tabData.accept(ModItems.R_WATER1.get());
                        tabData.accept(ModItems.R_WATER2.get());

                        tabData.accept(ModItems.RADAR_DOWN.get());
                        tabData.accept(ModItems.RADAR_UP.get());

                        tabData.accept(ModItems.TAPIS_LAVA.get());
                        tabData.accept(ModItems.TAPIS_LAVA_OFF.get());
                        tabData.accept(ModItems.TAPIS_PSY.get());
                        tabData.accept(ModItems.TAPIS_PSY_OFF.get());
                        tabData.accept(ModItems.TAPIS_ELEC_OFF.get());
                        tabData.accept(ModItems.TAPIS_FIRE.get());
                        tabData.accept(ModItems.TAPIS_STONE_FALL_OFF.get());
                        tabData.accept(ModItems.TAPIS_DRAGON_FALL_OFF.get());
                        tabData.accept(ModItems.TAPIS_ICE.get());
                        tabData.accept(ModItems.TAPIS_DARK.get());

                        tabData.accept(ModItems.AOE_PLANTF.get());
                        tabData.accept(ModItems.AOE_PLANTI.get());
                        tabData.accept(ModItems.AOE_FIRE.get());
                        tabData.accept(ModItems.AOE_DARK.get());
                        tabData.accept(ModItems.AOE_ICE.get());
                        tabData.accept(ModItems.AOE_ELEC.get());

                    }).build());


    /**
     * Called once for every creative tab being built. Each branch checks which tab the event is
     * for and adds items only to that tab. Tab keys are compared with ==, which works because
     * ResourceKey instances for the same id are shared.
     */
    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {

        } else if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            // The spawn egg goes to the vanilla spawn-egg tab, which is why it is not listed in
            // the mod tab's builder.
            tabData.accept(ModItems.TORNADO_SPAWN_EGG.get());
        }
        if(tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS){

        }
    }

}
