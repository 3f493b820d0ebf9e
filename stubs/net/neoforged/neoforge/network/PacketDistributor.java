// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor: a payload sent to the
// server is encoded and decoded with its registered codec and handed to its handler in this same
// process, with the client player's server player in the context.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() { }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
		ServerPlayer sender = Minecraft.getInstance().player.getServerPlayer();
		PayloadRegistrar.Registration registration = PayloadRegistrar.PAYLOADS.get(payload.type());
		if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
		registration.codec().encode(buf, payload);
		Object received = registration.codec().decode(buf);
		registration.handler().handle((CustomPacketPayload) received, new IPayloadContext() {
			@Override
			public Player player() { return sender; }

			@Override
			public PacketFlow flow() { return PacketFlow.SERVERBOUND; }

			@Override
			public Connection connection() { return sender.connection; }

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable work) { return CompletableFuture.runAsync(work, Runnable::run); }
		});
		for (CustomPacketPayload other : others) sendToServer(other);
	}
}
