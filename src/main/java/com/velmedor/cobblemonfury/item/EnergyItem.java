/*
 * Plain item stacking to 64, common rarity, whose dropped stacks resist fire and lava.
 */
package com.velmedor.cobblemonfury.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EnergyItem extends Item {
    public EnergyItem() {
        super(new Item.Properties()
            .stacksTo(64)
            .rarity(Rarity.COMMON)
            .fireResistant()
        );
    }
}
