/*
 * Checks that booting the mod fills the game registries, hooks up its event subscribers, runs its
 * delayed server-work queue in tick order, fills its creative tabs and sets up the tornado entity.
 * Each test runs against the server and flat level the base class builds before it, and moves time
 * forward only through server.tick. Registry entries are looked up by id in the mod's namespace
 * and compared with the mod's own holders.
 */
package com.velmedor.cobblemonfury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import host.Loader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.util.thread.EffectiveSide;

import org.junit.jupiter.api.Test;

class LoadingTest extends FuryTestBase {
	/**
	 * Builds an id in the "cobblemonfury" namespace, so each lookup below must resolve to the
	 * entry the mod itself registered.
	 */
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("cobblemonfury", path);
	}

	@Test
	void modLoadsWithItsRegistersAndSubscribers() {
		assertTrue(Loader.mod instanceof FuryMod);
		assertEquals(ModBlocks.TAPIS_FIRE.get(), BuiltInRegistries.BLOCK.get(id("tapis_fire")));
		assertEquals(ModItems.CHARMELEON_GUN.get(), BuiltInRegistries.ITEM.get(id("charmeleon_gun")));
		assertEquals(ModEntities.TORNADO.get(), BuiltInRegistries.ENTITY_TYPE.get(id("tornado")));
		assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("ice_effect")));
		assertTrue(BuiltInRegistries.PARTICLE_TYPE.containsKey(id("leaf_particle")));
		assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(id("ice360")));
		assertTrue(BuiltInRegistries.MENU.containsKey(id("pokefarm_gui")));
		assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(id("cobblemonfury")));
		// Pins the exact number of event subscribers the loader collected; adding or removing a
		// subscriber class must change this count.
		assertEquals(12, Loader.subscribers.size());
	}

	@Test
	void queuedServerWorkRunsAfterItsDelay() {
		List<String> ran = new ArrayList<>();
		// Delay 3 is queued first, yet it must run last, so the queue is ordered by remaining
		// delay and not by queue order.
		FuryMod.queueServerWork(3, () -> ran.add("three"));
		FuryMod.queueServerWork(0, () -> {
			ran.add("zero");
			FuryMod.queueServerWork(0, () -> ran.add("queued while running"));
		});
		// Trace: tick 1 runs the delay-0 work, and the work it queues while running waits for tick
		// 2 instead of running in the same pass; the delay-3 work runs on tick 3.
		server.tick();
		assertEquals(List.of("zero"), ran);
		server.tick();
		assertEquals(List.of("zero", "queued while running"), ran);
		server.tick();
		assertEquals(List.of("zero", "queued while running", "three"), ran);
	}

	@Test
	void workQueuedOnTheClientSideIsDropped() {
		List<String> ran = new ArrayList<>();
		// Work queued while the effective side is the client is expected to be thrown away, so
		// even two ticks later nothing has run.
		EffectiveSide.runAsClient(() -> FuryMod.queueServerWork(0, () -> ran.add("client")));
		server.tick(2);
		assertTrue(ran.isEmpty());
	}

	@Test
	void creativeTabsListTheModItemsAndTheSpawnEgg() {
		List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("cobblemonfury")).getDisplayItems();
		assertTrue(tab.stream().anyMatch(s -> s.is(ModItems.CHARMELEON_GUN.get())));
		// The tornado spawn egg must show up in the vanilla spawn-egg tab, not only in the mod's
		// own tab.
		List<ItemStack> eggs = BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.SPAWN_EGGS.location()).getDisplayItems();
		assertTrue(eggs.stream().anyMatch(s -> s.is(ModItems.TORNADO_SPAWN_EGG.get())));
	}

	@Test
	void tornadoHasItsAttributesAndSpawnPlacement() {
		// 10.0 is the max health that the tornado's attribute set must give a freshly created
		// entity.
		assertEquals(10.0, ModEntities.TORNADO.get().create(level).getMaxHealth());
		assertTrue(Loader.spawnPlacements.containsKey(ModEntities.TORNADO.get()));
	}
}
