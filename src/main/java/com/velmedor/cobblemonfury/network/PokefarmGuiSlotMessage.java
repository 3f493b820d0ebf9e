/*
 * Carries a farm-GUI slot action from client to server. On the server, it turns the farm menu's
 * inputs into output items when enough matching named entities are nearby. STREAM_CODEC serializes
 * the six ints, handleData runs serverbound packets on the main thread, and handleSlotAction
 * filters them before furySlotChange schedules the craft. The delayed craft reads the block's
 * recipenumber property, which indexes both PokeFarmConst.itemSuppliers and
 * PokeFarmConst.recipeList, so both tables must share that index. Slots 0, 1 and 3 of the menu's
 * slot map are the stone input, the second input and the output.
 */
package com.velmedor.cobblemonfury.network;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.variables.PokeFarmConst;
import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Subscribing on the mod bus lets registerMessage receive FMLCommonSetupEvent, which is where the
 * payload type, codec and handler get registered.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record PokefarmGuiSlotMessage(int slotID, int x, int y, int z, int changeType, int meta) implements CustomPacketPayload
{
	public static final Type<PokefarmGuiSlotMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("cobblemonfury", "pokefarm_gui_slots"));
	/**
	 * Fields are written in record component order, and the reader relies on Java evaluating
	 * constructor arguments left to right, so any new field must be added at the same position on
	 * both sides.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PokefarmGuiSlotMessage> STREAM_CODEC = StreamCodec
			.of((RegistryFriendlyByteBuf buffer, PokefarmGuiSlotMessage message) ->
			{
				//slotID
				buffer.writeInt(message.slotID);
				//pos
				buffer.writeInt(message.x);
				buffer.writeInt(message.y);
				buffer.writeInt(message.z);
				buffer.writeInt(message.changeType);
				buffer.writeInt(message.meta);
			}, (RegistryFriendlyByteBuf buffer) ->
					new PokefarmGuiSlotMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	@Override public Type<PokefarmGuiSlotMessage> type()
	{
		return TYPE;
	}

	public static void handleData(final PokefarmGuiSlotMessage message, final IPayloadContext context)
	{
		// Clientbound copies are ignored; only the server applies slot actions.
		if (context.flow() == PacketFlow.SERVERBOUND)
		{
			// The action changes world and menu state, so it is deferred to the main server
			// thread; if it throws, the sending player is disconnected with the exception's
			// message.
			context.enqueueWork(() -> {
				Player player = context.player();
				int slot = message.slotID;
				int changeType = message.changeType;
				int meta = message.meta;
				int x = message.x;
				int y = message.y;
				int z = message.z;
				handleSlotAction(player, slot, changeType, meta, x, y, z);
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleSlotAction(final Player entity, int slot, int changeType, int meta, int x, int y, int z)
	{
		Level world = entity.level();
		// ignore positions in chunks that are not loaded
		if (!world.getChunkSource().hasChunk(x >> 4, z >> 4))
			return;
		// ignore actions from players without the farm menu open or out of reach of the block
		if (!(entity.containerMenu instanceof PokefarmGuiMenu))
			return;
		// The position must also pass the player's block reach check, with the 4.0 allowance
		// passed here.
		if (!entity.canInteractWithBlock(BlockPos.containing(x, y, z), 4.0))
			return;

		// Slot 0, 1 or 2 with changeType 0 all trigger the same craft attempt; the three tests
		// exclude each other, so one packet schedules at most one attempt, and other slots or
		// change types do nothing.
		if (slot == 0 && changeType == 0)
		{
			furySlotChange(world, entity, x, y, z);
		}
		if (slot == 1 && changeType == 0)
		{
			furySlotChange(world, entity, x, y, z);
		}
		if (slot == 2 && changeType == 0)
		{
			furySlotChange(world, entity, x, y, z);
		}

	}

	public static void furySlotChange(Level world, final Entity entity, int x, int y, int z)
	{
		// The craft runs after a delay of 10 handed to FuryMod.queueServerWork, so it sees the
		// slot contents as they are then, not as they were when the packet arrived; items[0] is
		// the output and items[1] the item slot 1 must hold.
		FuryMod.queueServerWork(10, () ->
		{
			List<Supplier<Item>> itemSuppliers = PokeFarmConst.itemSuppliers.get(getRecipeNumber(world, x, y, z));
			Item[] items = itemSuppliers
					.stream().map(Supplier::get).toArray(Item[]::new);
			// The open menu must supply a Map from slot index to Slot, otherwise nothing happens.
			if (entity instanceof Player player)
				if (player.containerMenu instanceof Supplier slotsSupplier)
				{
					if (slotsSupplier.get() instanceof Map slots)
					{
						int nbItems;
						// A craft needs stone in slot 0 and the recipe's second item in slot 1; an
						// empty slot holds the air item and so fails the test.
						if (Items.STONE == ((Slot) slots.get(0)).getItem().getItem() && items[1] == ((Slot) slots.get(1)).getItem().getItem())
						{
							// nbItems, from 0 to 3, is how many outputs each consumed unit of
							// input produces.
							nbItems = verifyRequiredPokeAndReturnNbItem(world, x, y, z);
							System.out.println("nbItems: " + nbItems);
							// Earlier output stays in slot 3: a craft adds to it, no further than
							// one full stack, and waits while it holds another item.
							ItemStack previous = ((Slot) slots.get(3)).getItem();
							if (nbItems > 0 && (previous.isEmpty() || previous.is(items[0])))
							{
								// Example: with 5 stone and 3 inputs, outputamount is 3. With 2
								// completed groups, slot 3 gains 6 outputs, and 3 is removed from
								// each input slot.
								ItemStack setstack = (new ItemStack(items[0])).copy();
								// The second bound keeps slot 3 within one stack, rounding down:
								// with 60 outputs already there, a stack size of 64 and nbItems 2,
								// (64 - 60) / 2 = 2 caps outputamount at 2 however many inputs
								// exist; at 0 the slots are rewritten unchanged.
								int outputamount = Math.min(getOutputAmount(slots), (setstack.getMaxStackSize() - previous.getCount()) / nbItems);
								System.out.println("outputamount: " + outputamount);
								setstack.setCount(previous.getCount() + outputamount * nbItems);
								System.out.println(setstack.getItem());
								((Slot) slots.get(3)).set(setstack);
								((Slot) slots.get(0)).remove(outputamount);
								// Each removal is followed by broadcastChanges so the client's
								// copy of the menu is synced.
								player.containerMenu.broadcastChanges();
								((Slot) slots.get(1)).remove(outputamount);
								player.containerMenu.broadcastChanges();
							}
						}
					}
				}
		});
	}

	/**
	 * Reads the block's recipenumber state property as the index into the PokeFarmConst tables; a
	 * block without that property falls back to recipe 0.
	 */
	private static int getRecipeNumber(Level world, int x, int y, int z)
	{
		BlockPos blockPos = BlockPos.containing(x, y, z);
		BlockState blockState = world.getBlockState(blockPos);
		IntegerProperty property = (IntegerProperty) blockState.getBlock().getStateDefinition().getProperty("recipenumber");
		if (property != null)
		{
			return blockState.getValue(property);
		}
		System.out.println("rien");
		return 0;
	}

	/**
	 * Searches entities up to 40 blocks along each axis from the given point and matches their
	 * display names against each of the recipe's three name rows. Names go into sets, so several
	 * entities sharing a name count once, and a row adds 1 only when exactly three distinct names
	 * from it are present. Example: if all three names of row 0 are nearby but only two from row
	 * 1, the result is 1.
	 */
	private static int verifyRequiredPokeAndReturnNbItem(Level world, int x, int y, int z)
	{
		Vec3 center = new Vec3(x, y, z);
		List<Entity> nearbyEntities = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(40.0), e -> true).stream()
				.sorted(Comparator.comparingDouble(entity -> entity.distanceToSqr(center))).toList();
		Set<String> foundNames0 = new HashSet<>();
		Set<String> foundNames1 = new HashSet<>();
		Set<String> foundNames2 = new HashSet<>();
		int nbItems = 0;
		String[][] recipepokeliste = PokeFarmConst.recipeList[getRecipeNumber(world, x, y, z)];
		for (Entity entity : nearbyEntities)
		{
			if (Arrays.asList(recipepokeliste[0]).contains(entity.getDisplayName().getString()))
				foundNames0.add(entity.getDisplayName().getString());
			if (Arrays.asList(recipepokeliste[1]).contains(entity.getDisplayName().getString()))
				foundNames1.add(entity.getDisplayName().getString());
			if (Arrays.asList(recipepokeliste[2]).contains(entity.getDisplayName().getString()))
				foundNames2.add(entity.getDisplayName().getString());
		}
		if (foundNames0.size() == 3)
			nbItems++;
		if (foundNames1.size() == 3)
			nbItems++;
		if (foundNames2.size() == 3)
			nbItems++;

		System.out.println("#####" + foundNames0 + foundNames1 + foundNames2 + "nb:" + nbItems);
		return nbItems;
	}

	/**
	 * Returns the smaller of the counts in slots 0 and 1, which is how many units both inputs can
	 * supply together; each anonymous object reads one slot's count.
	 */
	private static int getOutputAmount(Map slots)
	{
		return Math.min(new Object()
		{
			public int getAmount(int slotId)
			{
				ItemStack stack = ((Slot) slots.get(slotId)).getItem();
				return stack.getCount();
			}
		}.getAmount(0), new Object()
		{
			public int getAmount(int slotId)
			{
				ItemStack stack = ((Slot) slots.get(slotId)).getItem();
				return stack.getCount();
			}
		}.getAmount(1));
	}

	@SubscribeEvent public static void registerMessage(FMLCommonSetupEvent event)
	{
		FuryMod.addNetworkMessage(TYPE, STREAM_CODEC, PokefarmGuiSlotMessage::handleData);
	}
}
