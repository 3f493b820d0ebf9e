package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.item.Bazooka;
import com.velmedor.cobblemonfury.item.BlockPlacer;
import com.velmedor.cobblemonfury.item.BoostItem;
import com.velmedor.cobblemonfury.item.CharmeleonGun;
import com.velmedor.cobblemonfury.item.DarkBow;
import com.velmedor.cobblemonfury.item.DragonGun;
import com.velmedor.cobblemonfury.item.EnergyItem;
import com.velmedor.cobblemonfury.item.IceBow;
import com.velmedor.cobblemonfury.item.KatanaFire;
import com.velmedor.cobblemonfury.item.KatanaPoison;
import com.velmedor.cobblemonfury.item.LightGun;
import com.velmedor.cobblemonfury.item.MachokeFist;
import com.velmedor.cobblemonfury.item.MagnetonGun;
import com.velmedor.cobblemonfury.item.NapalmGun;
import com.velmedor.cobblemonfury.item.PlantGun;
import com.velmedor.cobblemonfury.item.PoisonGun;
import com.velmedor.cobblemonfury.item.WaterGun;
import com.velmedor.cobblemonfury.procedures.utils.secondary.BoostUtils;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

	// Link to booster
	private static final BoostUtils boostUtils = new BoostUtils();

	//----------------------------------------------------------------
	// REGISTER
	//----------------------------------------------------------------

	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("cobblemonfury");


	//----------------------------------------------------------------
	// BLOCK ITEM
	//----------------------------------------------------------------

	public static final DeferredItem<Item> POKE_FARM = block(ModBlocks.POKE_FARM);
	public static final DeferredItem<Item> TAPIS_LAVA = block(ModBlocks.TAPIS_LAVA);
	public static final DeferredItem<Item> TAPIS_LAVA_OFF = block(ModBlocks.TAPIS_LAVA_OFF);
	public static final DeferredItem<Item> TAPIS_PSY = block(ModBlocks.TAPIS_PSY);
	public static final DeferredItem<Item> TAPIS_PSY_OFF = block(ModBlocks.TAPIS_PSY_OFF);
	public static final DeferredItem<Item> TAPIS_ELEC_OFF = block(ModBlocks.TAPIS_BOLT_OFF);
	public static final DeferredItem<Item> TAPIS_FIRE = block(ModBlocks.TAPIS_FIRE);
	public static final DeferredItem<Item> TAPIS_STONE_FALL_OFF = block(ModBlocks.TAPIS_STONEFALL_OFF);
	public static final DeferredItem<Item> TAPIS_DRAGON_FALL_OFF = block(ModBlocks.TAPIS_DRAGONFALL_OFF);
	public static final DeferredItem<Item> TAPIS_ICE = block(ModBlocks.TAPIS_ICE);
	public static final DeferredItem<Item> TAPIS_DARK = block(ModBlocks.TAPIS_DARK);

	public static final DeferredItem<Item> AOE_PLANTF = block(ModBlocks.AOE_PLANTF);
	public static final DeferredItem<Item> AOE_PLANTI = block(ModBlocks.AOE_PLANTI);
	public static final DeferredItem<Item> AOE_DARK = block(ModBlocks.AOE_DARK);
    public static final DeferredItem<Item> AOE_FIRE = block(ModBlocks.AOE_FIRE);
	public static final DeferredItem<Item> AOE_ICE = block(ModBlocks.AOE_ICE);
	public static final DeferredItem<Item> AOE_ELEC = block(ModBlocks.AOE_ELEC);
	public static final DeferredItem<Item> AOE_PSY = block(ModBlocks.AOE_PSY);

	public static final DeferredItem<Item> RADAR_DOWN = block(ModBlocks.RADAR_DOWN);
	public static final DeferredItem<Item> RADAR_UP = block(ModBlocks.RADAR_UP);
	public static final DeferredItem<Item> TOTEM_FIRE = block(ModBlocks.TOTEM_FIRE);
	public static final DeferredItem<Item> TOTEM_DARK = block(ModBlocks.TOTEM_DARK);
	public static final DeferredItem<Item> SPAWNER_BASIC = block(ModBlocks.SPAWNER_BASIC);
	public static final DeferredItem<Item> SPAWNER_REDSTONE = block(ModBlocks.SPAWNER_REDSTONE);
	public static final DeferredItem<Item> DOOR_BASIC = block(ModBlocks.DOOR_BASIC);

	public static final DeferredItem<Item> SLIME_WHITE = block(ModBlocks.SLIME_WHITE);

	public static final DeferredItem<Item> EMITTER_FRAME = block(ModBlocks.EMITTER_FRAME);
	public static final DeferredItem<Item> EMITTER_POKE = block(ModBlocks.EMITTER_POKE);


	//----------------------------------------------------------------
	// FURY GUN ITEMS
	//----------------------------------------------------------------

	public static final DeferredItem<Item> CHARMELEON_GUN = REGISTRY.register("charmeleon_gun", () -> new CharmeleonGun(new Item.Properties()));
	public static final DeferredItem<Item> NAPALM_GUN = REGISTRY.register("napalm_gun", () -> new NapalmGun(new Item.Properties()));
	public static final DeferredItem<Item> MAGNETON_GUN = REGISTRY.register("magneton_gun", () -> new MagnetonGun(new Item.Properties()));
	public static final DeferredItem<Item> DRAGON_GUN = REGISTRY.register("dragon_gun", () -> new DragonGun(new Item.Properties()));
	public static final DeferredItem<Item> WATER_GUN = REGISTRY.register("water_gun", () -> new WaterGun(new Item.Properties()));
	public static final DeferredItem<Item> POISON_GUN = REGISTRY.register("poison_gun", () -> new PoisonGun(new Item.Properties()));
	public static final DeferredItem<Item> LIGHT_GUN = REGISTRY.register("light_gun", () -> new LightGun(new Item.Properties()));
	public static final DeferredItem<Item> DARK_BOW = REGISTRY.register("dark_bow", () -> new DarkBow(new Item.Properties()));
	public static final DeferredItem<Item> MACHOKE_FIST = REGISTRY.register("machoke_fist", () -> new MachokeFist(new Item.Properties()));
	public static final DeferredItem<Item> ICE_BOW = REGISTRY.register("ice_bow", () -> new IceBow(new Item.Properties()));
	public static final DeferredItem<Item> BAZOOKA = REGISTRY.register("bazooka", () -> new Bazooka(new Item.Properties()));
	public static final DeferredItem<Item> PLANT_GUN = REGISTRY.register("plant_gun", () -> new PlantGun(new Item.Properties()));
	public static final DeferredItem<Item> KATANA_FIRE = REGISTRY.register("katana_fire", () -> new KatanaFire(new Item.Properties()));
	public static final DeferredItem<Item> KATANA_POISON = REGISTRY.register("katana_poison", () -> new KatanaPoison(new Item.Properties()));

	public static final DeferredItem<Item> BLOCK_PLACER = REGISTRY.register("block_placer", () -> new BlockPlacer(new Item.Properties()));


	//----------------------------------------------------------------
	// OTHER
	//----------------------------------------------------------------

	public static final DeferredItem<Item> TOTEM_ICE = block(ModBlocks.TOTEM_ICE);
	public static final DeferredItem<Item> TOTEM_ELEC = block(ModBlocks.TOTEM_ELEC);


	//----------------------------------------------------------------
	// BOOST
	//----------------------------------------------------------------

	public static final DeferredItem<Item> BOOST_SWIM = REGISTRY.register("boost_swim", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostSwim(player)));
	public static final DeferredItem<Item> BOOST_BREATHE = REGISTRY.register("boost_breathe", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostBreathe(player)));
	public static final DeferredItem<Item> BOOST_MEGA_WATER = REGISTRY.register("boost_mega_water", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostMegaWater(player)));
	public static final DeferredItem<Item> BOOST_SPEED = REGISTRY.register("boost_speed", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostSpeed(player)));
	public static final DeferredItem<Item> BOOST_JUMP = REGISTRY.register("boost_jump", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostJump(player)));
	public static final DeferredItem<Item> BOOST_MEGA_MOBILITY = REGISTRY.register("boost_mega_mobility", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostMegaMobility(player)));
	public static final DeferredItem<Item> BOOST_HEART = REGISTRY.register("boost_heart", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostHealth(player)));
	public static final DeferredItem<Item> BOOST_MEGA_HEART = REGISTRY.register("boost_mega_heart", () -> new BoostItem(new Item.Properties().durability(3).rarity(Rarity.COMMON), (itemstack, player) -> boostUtils.boostMegaHealth(player)));


	//----------------------------------------------------------------
	// Energy
	//----------------------------------------------------------------

	public static final DeferredItem<Item> E_FIRE = REGISTRY.register("e_fire", EnergyItem::new);
	public static final DeferredItem<Item> E_ELEC = REGISTRY.register("e_elec", EnergyItem::new);
	public static final DeferredItem<Item> E_PSY = REGISTRY.register("e_psy", EnergyItem::new);
	public static final DeferredItem<Item> E_WATER = REGISTRY.register("e_water", EnergyItem::new);
	public static final DeferredItem<Item> E_PLANT = REGISTRY.register("e_plant", EnergyItem::new);
	public static final DeferredItem<Item> E_DARK = REGISTRY.register("e_dark", EnergyItem::new);
	public static final DeferredItem<Item> E_STONE = REGISTRY.register("e_stone", EnergyItem::new);

	public static final DeferredItem<Item> R_DARK1 = REGISTRY.register("rune/dark1", EnergyItem::new);
	public static final DeferredItem<Item> R_DARK2 = REGISTRY.register("rune/dark2", EnergyItem::new);
	public static final DeferredItem<Item> R_DRAGON = REGISTRY.register("rune/dragon", EnergyItem::new);
	public static final DeferredItem<Item> R_ELEC1 = REGISTRY.register("rune/elec1", EnergyItem::new);
	public static final DeferredItem<Item> R_ELEC2 = REGISTRY.register("rune/elec2", EnergyItem::new);
	public static final DeferredItem<Item> R_FIGHT = REGISTRY.register("rune/fight", EnergyItem::new);
	public static final DeferredItem<Item> R_FIRE1 = REGISTRY.register("rune/fire1", EnergyItem::new);
	public static final DeferredItem<Item> R_FIRE2 = REGISTRY.register("rune/fire2", EnergyItem::new);
	public static final DeferredItem<Item> R_FIRE3 = REGISTRY.register("rune/fire3", EnergyItem::new);
	public static final DeferredItem<Item> R_ICE = REGISTRY.register("rune/ice", EnergyItem::new);
	public static final DeferredItem<Item> R_PLANT1 = REGISTRY.register("rune/plant1", EnergyItem::new);
	public static final DeferredItem<Item> R_PLANT2 = REGISTRY.register("rune/plant2", EnergyItem::new);
	public static final DeferredItem<Item> R_POISON1 = REGISTRY.register("rune/poison1", EnergyItem::new);
	public static final DeferredItem<Item> R_POISON2 = REGISTRY.register("rune/poison2", EnergyItem::new);
	public static final DeferredItem<Item> R_PSY1 = REGISTRY.register("rune/psy1", EnergyItem::new);
	public static final DeferredItem<Item> R_PSY2 = REGISTRY.register("rune/psy2", EnergyItem::new);
	public static final DeferredItem<Item> R_ROCK1 = REGISTRY.register("rune/rock1", EnergyItem::new);
	public static final DeferredItem<Item> R_ROCK2 = REGISTRY.register("rune/rock2", EnergyItem::new);
	public static final DeferredItem<Item> R_WATER1 = REGISTRY.register("rune/water1", EnergyItem::new);
	public static final DeferredItem<Item> R_WATER2 = REGISTRY.register("rune/water2", EnergyItem::new);

	
	//----------------------------------------------------------------
	// SPAWN EGG
	//----------------------------------------------------------------

	public static final DeferredItem<Item> TORNADO_SPAWN_EGG = REGISTRY.register("tornado_spawn_egg", () -> new DeferredSpawnEggItem(ModEntities.TORNADO, -1, -1, new Item.Properties()));


	//----------------------------------------------------------------
	// TRANSPARENT ITEM
	//----------------------------------------------------------------

	public static final DeferredItem<Item> TRANSPARENT_ITEM = REGISTRY.register("transparent_item", EnergyItem::new);


	//----------------------------------------------------------------
	// Do not edit
		
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));}

}
