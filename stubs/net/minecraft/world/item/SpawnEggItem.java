// Stand-in for Minecraft's net.minecraft.world.item.SpawnEggItem: used on a block face, spawns its
// entity type on that face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
	public SpawnEggItem(Item.Properties properties) {
		super(properties);
	}

	/**
	 * Null unless a subclass overrides it; the game's egg returns the type it was given.
	 */
	protected EntityType<? extends Mob> getType() { return null; }

	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (getType().spawn(level, pos, MobSpawnType.SPAWN_EGG) != null) context.getItemInHand().shrink(1);
		return InteractionResult.CONSUME;
	}
}
