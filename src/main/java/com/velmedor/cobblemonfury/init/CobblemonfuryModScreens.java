/*
 * Binds the Pokefarm menu type to its screen on the client when NeoForge asks for menu screens.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.client.gui.PokefarmGuiScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CobblemonfuryModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// get() resolves here because menu types are registered before this event is posted.
		event.register(CobblemonfuryModMenus.POKEFARM_GUI.get(), PokefarmGuiScreen::new);
	}
}
