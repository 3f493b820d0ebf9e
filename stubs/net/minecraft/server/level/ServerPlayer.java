// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on the server, with
// its client twin (a LocalPlayer on a client-side level) that menus are mirrored to.
package net.minecraft.server.level;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
	public final Connection connection = new Connection();
	private final LocalPlayer clientPlayer;
	private int containerCounter;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
		clientPlayer = new LocalPlayer(new ClientLevel(level.getGroundY()), name, this);
		Minecraft.getInstance().player = clientPlayer;
		Minecraft.getInstance().level = (ClientLevel) clientPlayer.level();
	}

	public LocalPlayer getClientPlayer() { return clientPlayer; }

	/** What the game does when the player uses the item in a hand: nothing while it cools down. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
		if (result.getObject() != stack) setItemInHand(hand, result.getObject());
		return result.getResult();
	}

	/** Opens the menu here and builds its client copy from the extra data, as the network would. */
	public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		if (containerMenu != null) closeContainer();
		// Ids keep rising here; Minecraft wraps them through 1 to 100.
		int id = ++containerCounter;
		containerMenu = provider.createMenu(id, getInventory(), this);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
		extraDataWriter.accept(buf);
		AbstractContainerMenu copy = containerMenu.getType().create(id, clientPlayer.getInventory(), buf);
		clientPlayer.containerMenu = copy;
	}
}
