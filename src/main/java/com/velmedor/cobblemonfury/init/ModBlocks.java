/*
 * Declares the mod's blocks as deferred entries in one block register, grouped under section
 * comments. Each entry pairs a registry id with a way to build the block, and the block is only
 * constructed when NeoForge fires block registration for this register. All but one entry pass
 * only a constructor reference. POKE_FARM instead builds its properties inline: gravel sounds,
 * destroy time 1 and explosion resistance 10, light level 15 in every state, and no occlusion, so
 * faces behind it still render.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.block.AoeExplodePlantF;
import com.velmedor.cobblemonfury.block.AoeExplodePlantI;
import com.velmedor.cobblemonfury.block.AoeExplodePsy;
import com.velmedor.cobblemonfury.block.AoeTapisDark;
import com.velmedor.cobblemonfury.block.AoeTapisElec;
import com.velmedor.cobblemonfury.block.AoeTapisFire;
import com.velmedor.cobblemonfury.block.AoeTapisIce;
import com.velmedor.cobblemonfury.block.GoToBlock;
import com.velmedor.cobblemonfury.block.PokeFarmBlock;
import com.velmedor.cobblemonfury.block.RadarDown;
import com.velmedor.cobblemonfury.block.RadarUp;
import com.velmedor.cobblemonfury.block.TotemDark;
import com.velmedor.cobblemonfury.block.structure.BasicDoor;
import com.velmedor.cobblemonfury.block.structure.BasicPokeSpawnerBlock;
import com.velmedor.cobblemonfury.block.structure.ItemFrameEmettor;
import com.velmedor.cobblemonfury.block.structure.PokeEmettor;
import com.velmedor.cobblemonfury.block.structure.PokeSpawnerBlockOnRedstone;
import com.velmedor.cobblemonfury.block.tapis.TapisBoltOff;
import com.velmedor.cobblemonfury.block.tapis.TapisDark;
import com.velmedor.cobblemonfury.block.tapis.TapisDragonFallOff;
import com.velmedor.cobblemonfury.block.tapis.TapisElec;
import com.velmedor.cobblemonfury.block.tapis.TapisFire;
import com.velmedor.cobblemonfury.block.tapis.TapisIce;
import com.velmedor.cobblemonfury.block.tapis.TapisLava;
import com.velmedor.cobblemonfury.block.tapis.TapisLavaOff;
import com.velmedor.cobblemonfury.block.tapis.TapisPoison;
import com.velmedor.cobblemonfury.block.tapis.TapisPsy;
import com.velmedor.cobblemonfury.block.tapis.TapisPsyOff;
import com.velmedor.cobblemonfury.block.tapis.TapisStoneDig;
import com.velmedor.cobblemonfury.block.tapis.TapisStoneFallOff;
import com.velmedor.cobblemonfury.block.weapons.LightBlock;
import com.velmedor.cobblemonfury.block.weapons.LightTransparentBlock;
import com.velmedor.cobblemonfury.block.weapons.TotemElec;
import com.velmedor.cobblemonfury.block.weapons.TotemIce;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
	/**
	 * Every id below is prefixed with the cobblemonfury namespace. Nothing is created until this
	 * register is attached to the mod event bus, and adding entries after the block RegisterEvent
	 * has fired throws, so these static fields must be initialised before that point.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("cobblemonfury");

	//TAPIS
	public static final DeferredBlock<Block> TAPIS_PSY_OFF = REGISTRY.register("tapis_psy_off", TapisPsyOff::new);
	/**
	 * Each path is joined to the namespace, so "tapis_psy" becomes cobblemonfury:tapis_psy. A
	 * second entry with the same path in this register throws when the class loads.
	 */
	public static final DeferredBlock<Block> TAPIS_PSY = REGISTRY.register("tapis_psy", TapisPsy::new);
	public static final DeferredBlock<Block> TAPIS_LAVA_OFF = REGISTRY.register("tapis_lava_off", TapisLavaOff::new);
	public static final DeferredBlock<Block> TAPIS_LAVA = REGISTRY.register("tapis_lava", TapisLava::new);
	/**
	 * Models, loot tables and commands use the id, not the field name, so this block is
	 * cobblemonfury:tapis_elec_off.
	 */
	public static final DeferredBlock<Block> TAPIS_BOLT_OFF = REGISTRY.register("tapis_elec_off", TapisBoltOff::new);
	/**
	 * This entry is stored under tapis_stone, which is a separate id from tapis_stone_dig below,
	 * so the two fields hold separate blocks.
	 */
	public static final DeferredBlock<Block> TAPIS_STONEFALL_OFF = REGISTRY.register("tapis_stone", TapisStoneFallOff::new);
	public static final DeferredBlock<Block> TAPIS_DRAGONFALL_OFF = REGISTRY.register("tapis_dragon", TapisDragonFallOff::new);
	public static final DeferredBlock<Block> TAPIS_FIRE = REGISTRY.register("tapis_fire", TapisFire::new);
	public static final DeferredBlock<Block> TAPIS_ICE = REGISTRY.register("tapis_ice", TapisIce::new);
	public static final DeferredBlock<Block> TAPIS_DARK = REGISTRY.register("tapis_dark", TapisDark::new);
	public static final DeferredBlock<Block> TAPIS_STONE_DIG = REGISTRY.register("tapis_stone_dig", TapisStoneDig::new);
	public static final DeferredBlock<Block> TAPIS_ELEC = REGISTRY.register("tapis_elec", TapisElec::new);
	public static final DeferredBlock<Block> TAPIS_POISON = REGISTRY.register("tapis_poison", TapisPoison::new);
	
	//EXPLODE
	public static final DeferredBlock<Block> AOE_ELEC = REGISTRY.register("aoe_elec", AoeTapisElec::new);
	/**
	 * AOE_PSY, AOE_PLANTF and AOE_PLANTI are built from AoeExplode classes, while the other area
	 * entries use AoeTapis classes.
	 */
	public static final DeferredBlock<Block> AOE_PSY = REGISTRY.register("aoe_psy", AoeExplodePsy::new);
	public static final DeferredBlock<Block> AOE_FIRE = REGISTRY.register("aoe_fire", AoeTapisFire::new);
	public static final DeferredBlock<Block> AOE_ICE = REGISTRY.register("aoe_ice", AoeTapisIce::new);
	public static final DeferredBlock<Block> AOE_DARK = REGISTRY.register("aoe_dark", AoeTapisDark::new);
	public static final DeferredBlock<Block> AOE_PLANTF = REGISTRY.register("aoe_plantf", AoeExplodePlantF::new);
	public static final DeferredBlock<Block> AOE_PLANTI = REGISTRY.register("aoe_planti", AoeExplodePlantI::new);

	// SPAWNER
	public static final DeferredBlock<Block> TOTEM_FIRE = REGISTRY.register("totem_fire", TotemDark::new);
	/**
	 * The constructor reference is called once per entry, so this holder's block is its own
	 * instance even where another holder uses the same class.
	 */
	public static final DeferredBlock<Block> TOTEM_DARK = REGISTRY.register("totem_dark", TotemDark::new);
	/**
	 * The basic spawner and the redstone spawner below are separate classes registered under
	 * separate ids.
	 */
	public static final DeferredBlock<Block> SPAWNER_BASIC = REGISTRY.register("spawner_basic", BasicPokeSpawnerBlock::new);
	public static final DeferredBlock<Block> SPAWNER_REDSTONE = REGISTRY.register("spawner_redstone", PokeSpawnerBlockOnRedstone::new);
	
	// STRUCTURE
	public static final DeferredBlock<Block> DOOR_BASIC = REGISTRY.register("door_basic", BasicDoor::new);
	/**
	 * Data files refer to these two blocks by the ids emitter_frame and emitter_poke, whatever the
	 * class names are.
	 */
	public static final DeferredBlock<Block> EMITTER_FRAME = REGISTRY.register("emitter_frame", ItemFrameEmettor::new);
	public static final DeferredBlock<Block> EMITTER_POKE = REGISTRY.register("emitter_poke", PokeEmettor::new);
	public static final DeferredBlock<Block> LIGHT_BLOCK = REGISTRY.register("light_block", LightBlock::new);
	/**
	 * This entry is built from BasicDoor like DOOR_BASIC, but it is a separate block under
	 * slime_white, so id-driven data such as models and loot tables is looked up separately.
	 */
	public static final DeferredBlock<Block> SLIME_WHITE = REGISTRY.register("slime_white", BasicDoor::new);
	public static final DeferredBlock<Block> LIGHT_TRANSPARENT_BLOCK = REGISTRY.register("light_transparent_block", LightTransparentBlock::new);
	
	// WEAPON
	public static final DeferredBlock<Block> TOTEM_ICE = REGISTRY.register("totem_ice", TotemIce::new);
	/**
	 * TotemIce and TotemElec come from the weapons package, unlike the totems in the spawner
	 * section.
	 */
	public static final DeferredBlock<Block> TOTEM_ELEC = REGISTRY.register("totem_elec", TotemElec::new);
	
	
	
	// MECANISM
	public static final DeferredBlock<Block> RADAR_DOWN = REGISTRY.register("radar_down", RadarDown::new);
	/**
	 * A holder's get() only works after block registration has run, so code that runs earlier must
	 * keep the DeferredBlock and resolve it later.
	 */
	public static final DeferredBlock<Block> RADAR_UP = REGISTRY.register("radar_up", RadarUp::new);
	
	//POKEFARM
	public static final DeferredBlock<Block> POKE_FARM = REGISTRY.register("poke_farm", () -> new PokeFarmBlock(BlockBehaviour.Properties.of().sound(SoundType.GRAVEL).strength(1f, 10f).lightLevel(s -> 15).noOcclusion()));
	
	//GO TO
	public static final DeferredBlock<Block> GO_TO = REGISTRY.register("go_to", GoToBlock::new);
	
	

}
