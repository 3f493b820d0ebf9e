package com.velmedor.cobblemonfury.network;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Recipe button of the poke farm screen: the button id becomes the farm block's "recipenumber".
 * Registered on the mod bus, so the payload is added during common setup through registerMessage.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record PokeFarmButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload
{
	/**
	 * Client and server must register the same id, or the payload is not recognised on the other
	 * side.
	 */
	public static final Type<PokeFarmButtonMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("cobblemonfury", "pokefarm_gui_buttons"));
	/**
	 * The writer and reader must stay in the same order: buttonID, x, y, z, each as a four-byte
	 * int.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PokeFarmButtonMessage> STREAM_CODEC = StreamCodec
			.of((RegistryFriendlyByteBuf buffer, PokeFarmButtonMessage message) ->
			{
				buffer.writeInt(message.buttonID);
				//pos
				buffer.writeInt(message.x);
				buffer.writeInt(message.y);
				buffer.writeInt(message.z);
			}, (RegistryFriendlyByteBuf buffer) ->
					new PokeFarmButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	@Override public Type<PokeFarmButtonMessage> type()
	{
		return TYPE;
	}

	/**
	 * Only serverbound packets are handled. The work is queued onto the main thread, and any
	 * exception thrown there disconnects the sender with the exception message.
	 */
	public static void handleData(final PokeFarmButtonMessage message, final IPayloadContext context)
	{
		// Packets in the clientbound direction are dropped without any reply.
		if (context.flow() == PacketFlow.SERVERBOUND)
		{
			context.enqueueWork(() -> {
				Player player = context.player();
				int buttonID = message.buttonID;
				int x = message.x;
				int y = message.y;
				int z = message.z;
				// Because of the handler below, a buttonID outside the property's range does more
				// than fail. The throw from setValue ends with the sender being disconnected.
				handleButtonAction(player, buttonID, x, y, z);
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Also called on the client by the screen right after sending, so both sides change the block
	 * state at once.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z)
	{
		// In the chunk check below, x >> 4 is the chunk coordinate and rounds down: x = 37 gives
		// chunk 2, and x = -1 gives chunk -1.
		Level world = entity.level();
		// ignore positions in chunks that are not loaded
		if (!world.getChunkSource().hasChunk(x >> 4, z >> 4))
			return;
		// ignore actions from players without the farm menu open or out of reach of the block
		if (!(entity.containerMenu instanceof PokefarmGuiMenu))
			return;
		// The 4.0 is added on top of the player's own block interaction range; it is not the total
		// allowed distance.
		if (!entity.canInteractWithBlock(BlockPos.containing(x, y, z), 4.0))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		// Blocks without an integer "recipenumber" property are left untouched. Flag 3 in setBlock
		// notifies neighbours and sends the change to clients.
		BlockState state = world.getBlockState(pos);
		// A button id outside the property's 0..19 makes setValue throw.
		if (state.getBlock().getStateDefinition().getProperty("recipenumber") instanceof IntegerProperty property)
			world.setBlock(pos, state.setValue(property, buttonID), 3);
	}

	/**
	 * Runs once during common setup, before any poke farm packet can arrive.
	 */
	@SubscribeEvent public static void registerMessage(FMLCommonSetupEvent event)
	{
		FuryMod.addNetworkMessage(TYPE, STREAM_CODEC, PokeFarmButtonMessage::handleData);
	}
}
