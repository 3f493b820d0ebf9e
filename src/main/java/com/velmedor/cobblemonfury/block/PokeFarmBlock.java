package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Poke farm block: its "recipenumber" state (0 to 19) is the recipe picked in the farm screen, and
 * using it opens that screen's menu with the block position as extra data.
 */
public class PokeFarmBlock extends Block {
    /**
     * Looked up by name in the screen and the network messages; 19 is the last index of
     * PokeFarmConst.recipeList.
     */
    public static final IntegerProperty RECIPENUMBER = IntegerProperty.create("recipenumber", 0, 19);

    public PokeFarmBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every newly placed farm starts on recipe index 0.
        this.registerDefaultState(this.stateDefinition.any().setValue(RECIPENUMBER, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The property must be declared here. Otherwise the setValue in the constructor, and every
        // later lookup of it, would throw.
        builder.add(RECIPENUMBER);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The server builds its own copy of the menu from the same position the client receives.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, p) -> {
                // The server menu reads the position from its own fresh buffer. That buffer is
                // written the same way as the client's extra data below, so both sides see the
                // same block.
                RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer(), level.registryAccess());
                extraData.writeBlockPos(pos);
                return new PokefarmGuiMenu(id, inventory, extraData);
            }, Component.literal("Poke Farm")), extraData -> extraData.writeBlockPos(pos));
        }
        // On the client this reports success without opening anything. The screen arrives through
        // the server's openMenu.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
