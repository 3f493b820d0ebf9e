/*
 * Bootstraps the mod and keeps two pieces of static state for the rest of it. The constructor runs
 * once, hooking this instance to the game bus and each register to the mod bus. Network messages
 * gather in a map until the payload-handler event hands them to the registrar, after which the map
 * is closed to additions. Server work waits in a queue and is counted down once per server tick.
 */
package com.velmedor.cobblemonfury;

import com.velmedor.cobblemonfury.init.CobblemonfuryModMenus;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEffects;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.init.ModTabs;
import com.velmedor.cobblemonfury.init.Sounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.util.thread.EffectiveSide;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Main class of the mod: attaches the registers to the mod bus, registers the network payloads
 * and runs the server work queued by the rest of the mod.
 */
@Mod(FuryMod.MODID)
public class FuryMod {
	public static final String MODID = "cobblemonfury";

	public FuryMod(IEventBus modEventBus) {
		// Registering the instance is what lets the annotated tick method receive server tick
		// events.
		NeoForge.EVENT_BUS.register(this);
		// The payload registration event is posted on the mod bus, not the game bus.
		modEventBus.addListener(this::registerNetworking);

		ModBlocks.REGISTRY.register(modEventBus);
		ModItems.REGISTRY.register(modEventBus);
		ModEntities.REGISTRY.register(modEventBus);
		ModEffects.REGISTRY.register(modEventBus);
		ModParticlesTypes.REGISTRY.register(modEventBus);
		ModTabs.REGISTRY.register(modEventBus);
		CobblemonfuryModMenus.REGISTRY.register(modEventBus);
		Sounds.REGISTER.register(modEventBus);
	}

	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	/**
	 * Keyed by payload type, so adding a second message with the same type replaces the earlier
	 * codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();
	private static boolean networkingRegistered = false;

	/**
	 * Messages are collected during common setup and handed to the host when it asks for the
	 * payload handlers.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(codec, handler));
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(MODID);
		MESSAGES.forEach((id, message) -> register(registrar, id, message));
		// Set only after every stored message is registered, so any later addNetworkMessage call
		// throws rather than being silently ignored.
		networkingRegistered = true;
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void register(PayloadRegistrar registrar, CustomPacketPayload.Type<?> id, NetworkMessage<T> message) {
		// The unchecked cast holds because addNetworkMessage stores a message built for T under a
		// Type of the same T.
		registrar.playBidirectional((CustomPacketPayload.Type<T>) id, message.codec(), message.handler());
	}

	private static final class Work {
		private final Runnable action;
		/**
		 * Counted down by one on every server tick.
		 */
		private int ticks;

		private Work(Runnable action, int ticks) {
			this.action = action;
			this.ticks = ticks;
		}
	}

	/**
	 * Its iterator tolerates concurrent additions, so work queued while tick walks the queue does
	 * not throw.
	 */
	private static final Queue<Work> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Runs the action on the server after that many server ticks (0 runs it on the next tick).
	 * Calls made on the client side are dropped.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		// The side is judged from the calling thread, so a call made on a client thread is
		// ignored.
		if (EffectiveSide.get().isServer())
			workQueue.add(new Work(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		List<Work> due = new ArrayList<>();
		for (Work work : workQueue) {
			// Decrement first, then test. For example, 0 becomes -1 and runs on the first tick,
			// while 3 becomes 2, 1 and then 0, running on the third tick.
			if (--work.ticks <= 0)
				due.add(work);
		}
		// Due work is removed before any action runs, so work an action queues is first counted on
		// the following tick.
		workQueue.removeAll(due);
		due.forEach(work -> work.action.run());
	}
}
