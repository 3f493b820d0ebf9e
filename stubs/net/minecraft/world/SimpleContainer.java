// Stand-in for Minecraft's net.minecraft.world.SimpleContainer: a fixed list of stacks.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final ItemStack[] items;

	public SimpleContainer(int size) {
		items = new ItemStack[size];
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() { return items.length; }

	/**
	 * An out-of-range slot throws here, while Minecraft's SimpleContainer returns ItemStack.EMPTY.
	 */
	@Override
	public ItemStack getItem(int slot) { return items[slot]; }

	@Override
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack part = items[slot].split(count);
		if (items[slot].isEmpty()) items[slot] = ItemStack.EMPTY;
		return part;
	}

	@Override
	public void setChanged() {
	}
}
