// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 slots, slot 0..8 the
// hotbar, one of them selected.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final Player player;
	public int selected;
	private final ItemStack[] items = new ItemStack[36];

	public Inventory(Player player) {
		this.player = player;
		java.util.Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getSelected() { return items[selected]; }

	@Override
	public int getContainerSize() { return items.length; }

	@Override
	public ItemStack getItem(int slot) { return items[slot]; }

	@Override
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	@Override
	public ItemStack removeItem(int slot, int count) { return items[slot].split(count); }

	/** Puts the stack in the first empty slot; false when full. */
	public boolean add(ItemStack stack) {
		// No merging into like stacks, unlike Minecraft.
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEmpty()) {
				items[i] = stack.copy();
				stack.setCount(0);
				return true;
			}
		}
		return false;
	}

	@Override
	public void setChanged() {
	}
}
