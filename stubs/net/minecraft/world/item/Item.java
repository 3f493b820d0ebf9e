// Stand-in for Minecraft's net.minecraft.world.item.Item: an item type with its Properties; use,
// releaseUsing and the use duration are the hooks the player calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	/** Block items by their block, filled as they are made. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	private final int maxDamage;
	private final int maxStackSize;
	private final Rarity rarity;
	private final boolean fireResistant;

	public Item(Properties properties) {
		maxDamage = properties.maxDamage;
		maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
		rarity = properties.rarity;
		fireResistant = properties.fireResistant;
	}

	@Override
	public Item asItem() { return this; }

	public int getMaxDamage() { return maxDamage; }
	public int getMaxStackSize() { return maxStackSize; }

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

	/** NeoForge's extension hook. */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return true; }

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
	}

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	/** The item settings; each builder call is kept. */
	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		Rarity rarity = Rarity.COMMON;
		boolean fireResistant;

		public Properties stacksTo(int size) { maxStackSize = size; return this; }
		public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
		public Properties rarity(Rarity value) { rarity = value; return this; }
		public Properties fireResistant() { fireResistant = true; return this; }
	}
}
