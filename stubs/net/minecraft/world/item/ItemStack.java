// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: an item, a count and the damage
// taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * Only item, count and damage are kept; the game's data components, such as custom names and
 * enchantments, are absent, so copy carries just those three.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	private final Item item;
	private int count;
	private int damage;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	public boolean is(Item other) { return getItem() == other; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count) { this.count = count; }

	public void grow(int n) { setCount(count + n); }

	public void shrink(int n) { grow(-n); }

	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		return copy;
	}

	public ItemStack copyWithCount(int n) {
		ItemStack copy = copy();
		if (!copy.isEmpty()) copy.setCount(n);
		return copy;
	}

	public int getMaxStackSize() { return getItem().getMaxStackSize(); }

	public int getMaxDamage() { return getItem().getMaxDamage(); }

	public boolean isDamageableItem() { return getMaxDamage() > 0; }

	public int getDamageValue() { return damage; }

	public void setDamageValue(int damage) { this.damage = damage; }

	/** Adds the damage; once it reaches the durability the stack breaks and onBreak is told. */
	public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
		// Level and player are ignored, so there is no Unbreaking reduction and no exemption for
		// creative players, both of which the game applies.
		if (!isDamageableItem() || amount <= 0) return;
		damage += amount;
		if (damage >= getMaxDamage()) {
			Item broken = getItem();
			shrink(1);
			onBreak.accept(broken);
			damage = 0;
		}
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }

	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

	public String getDescriptionId() { return getItem().getDescriptionId(); }

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
