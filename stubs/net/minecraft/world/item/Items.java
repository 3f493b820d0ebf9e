// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod names,
// registered under their minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/**
 * Only these items exist, and bamboo, end stone, glowstone, kelp, magma block, sugar cane, TNT,
 * torch and white wool are plain items without a block, unlike the game.
 */
public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
	public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
	public static final Item GLASS = register("glass", new BlockItem(Blocks.GLASS, new Item.Properties()));
	public static final Item BAMBOO = simple("bamboo");
	public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
	public static final Item COPPER_INGOT = simple("copper_ingot");
	public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432)));
	public static final Item EMERALD = simple("emerald");
	public static final Item END_STONE = simple("end_stone");
	public static final Item GLOWSTONE = simple("glowstone");
	public static final Item KELP = simple("kelp");
	public static final Item MAGMA_BLOCK = simple("magma_block");
	public static final Item SUGAR_CANE = simple("sugar_cane");
	public static final Item TNT = simple("tnt");
	public static final Item TORCH = simple("torch");
	public static final Item WHITE_WOOL = simple("white_wool");

	private static Item simple(String id) { return register(id, new Item(new Item.Properties())); }

	private static Item register(String id, Item item) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
	}
}
