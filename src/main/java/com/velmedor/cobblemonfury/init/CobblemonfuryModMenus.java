/*
 * Registers the one menu type, used by the Pokefarm screen, in the cobblemonfury namespace.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CobblemonfuryModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "cobblemonfury");
	/**
	 * IMenuTypeExtension.create takes a factory that also receives a buffer, so the client-side
	 * PokefarmGuiMenu can be built from extra data the server sends when it opens the menu.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<PokefarmGuiMenu>> POKEFARM_GUI = REGISTRY.register("pokefarm_gui", () -> IMenuTypeExtension.create(PokefarmGuiMenu::new));
}
