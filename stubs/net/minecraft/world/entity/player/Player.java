// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: inventory and hands, item
// cooldowns, using and releasing an item, crouching, attacking, the open menu; each tick it touches
// the entities it stands against (playerTouch).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Player extends LivingEntity {
	/** The type of every player; players are not registered like other entity types. */
	public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.6F, 1.8F);

	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final String name;
	public AbstractContainerMenu containerMenu;
	public final List<Component> messages = new ArrayList<>();
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;
	private boolean crouching;

	protected Player(Level level, String name) {
		super(TYPE, level);
		this.name = name;
	}

	public Inventory getInventory() { return inventory; }

	public ItemCooldowns getCooldowns() { return cooldowns; }

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : super.getItemInHand(hand);
	}

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
		else super.setItemInHand(hand, stack);
	}

	@Override
	public Component getName() { return Component.literal(name); }

	@Override
	public boolean isCrouching() { return crouching; }

	public void setShiftKeyDown(boolean down) { crouching = down; }

	/**
	 * Records every message in the list and ignores actionBar, whereas Minecraft's Player shows
	 * nothing itself and leaves that to its client and server subclasses.
	 */
	public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

	public boolean canInteractWithBlock(BlockPos pos, double distance) {
		return new AABB(pos).distanceToSqr(getEyePosition()) < (distance + 1) * (distance + 1);
	}

	// ---- using items

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		usedHand = hand;
		useItemRemaining = stack.getUseDuration(this);
	}

	public boolean isUsingItem() { return !useItem.isEmpty(); }

	/** Letting go of the use key: the item's releaseUsing gets the ticks left. */
	public void releaseUsingItem() {
		if (!isUsingItem()) return;
		ItemStack stack = useItem;
		stopUsingItem();
		stack.releaseUsing(level(), this, useItemRemaining);
	}

	public void stopUsingItem() { useItem = ItemStack.EMPTY; }

	// ---- attacking and menus

	/** A melee hit with the main hand: the attack damage attribute as player damage. */
	public void attack(Entity target) {
		// Deals the attack damage attribute as it is, whereas Minecraft adds cooldown scaling,
		// critical hits, enchantments, knockback and sweeps.
		target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		// Leaves no menu open, whereas Minecraft falls back to the player's own inventory menu.
		containerMenu = null;
	}

	// ---- life

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
		if (isUsingItem()) {
			// Stops on any other stack instance, whereas Minecraft's LivingEntity only stops when
			// the held item type changes.
			if (getItemInHand(usedHand) != useItem) stopUsingItem();
			else if (--useItemRemaining <= 0) {
				ItemStack stack = useItem;
				stopUsingItem();
				setItemInHand(usedHand, stack.getItem().finishUsingItem(stack, level(), this));
			}
		}
		if (!level().isClientSide()) {
			for (Entity e : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> !e.isRemoved())) e.playerTouch(this);
		}
	}

	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
	}
}
