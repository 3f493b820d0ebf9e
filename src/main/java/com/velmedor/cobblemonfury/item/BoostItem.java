package com.velmedor.cobblemonfury.item;

import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Item that, on each use, gives its boost to the player and loses one durability; with the
 * durability of 3 set in ModItems it breaks after three uses.
 */
public class BoostItem extends Item {
    private final BiConsumer<ItemStack, Player> boost;

    public BoostItem(Item.Properties properties, BiConsumer<ItemStack, Player> boost) {
        super(properties);
        this.boost = boost;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        // The same stack object is boosted, damaged and returned, so the hand keeps whatever state
        // these steps leave.
        ItemStack itemstack = player.getItemInHand(hand);
        // The boost and the durability loss happen on the server only; the client just swings.
        if (world instanceof ServerLevel level) {
            // The boost runs before the durability loss, so on the breaking use it still sees the
            // stack before it breaks.
            this.boost.accept(itemstack, player);
            // The break callback does nothing extra; running out of durability just empties the
            // stack.
            itemstack.hurtAndBreak(1, level, null, onBreak -> {});
        }
        // SUCCESS on the client for the swing, CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
    }
}
