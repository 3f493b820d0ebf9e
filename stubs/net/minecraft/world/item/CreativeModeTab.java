// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab: a title, an icon and the
// items its generator (and the tab-contents event) put in it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final List<ItemStack> displayItems = new ArrayList<>();

	private CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
		this.displayItemsGenerator = generator;
	}

	public static Builder builder() { return new Builder(); }

	public Component getDisplayName() { return displayName; }

	public List<ItemStack> getDisplayItems() { return displayItems; }

	/** Fills the tab from its generator; the loader then posts the contents event for it. */
	public void buildContents(ItemDisplayParameters parameters) {
		displayItems.clear();
		// Adds every stack whatever its visibility, search-only ones too, and lets duplicates
		// through, whereas Minecraft's builder keeps search-only stacks out of the tab and throws
		// on a stack added twice.
		displayItemsGenerator.accept(parameters, (stack, visibility) -> displayItems.add(stack));
	}

	public record ItemDisplayParameters(boolean hasPermissions) { }

	public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	@FunctionalInterface
	public interface Output {
		void accept(ItemStack stack, TabVisibility visibility);

		default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

		default void accept(ItemLike item) { accept(new ItemStack(item)); }
	}

	/** Collects a tab's settings. */
	public static class Builder {
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (p, o) -> { };

		public Builder title(Component title) { displayName = title; return this; }
		public Builder icon(Supplier<ItemStack> icon) { iconGenerator = icon; return this; }
		public Builder displayItems(DisplayItemsGenerator generator) { displayItemsGenerator = generator; return this; }

		public CreativeModeTab build() { return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator); }
	}
}
