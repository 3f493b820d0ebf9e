package com.velmedor.cobblemonfury.world.inventory;

import com.velmedor.cobblemonfury.init.CobblemonfuryModMenus;
import com.velmedor.cobblemonfury.network.PokefarmGuiSlotMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Menu of the poke farm block: input slots 0 to 2 and output slot 3 in its own container, then
 * the player inventory. A change of an input slot on the client copy asks the server to compute
 * the output; the farm keeps no items, so whatever its slots hold goes back to the player on close.
 */
public class PokefarmGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public final static HashMap<String, Object> guiWidgets = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    /**
     * Slots 0 to 2 are the inputs and slot 3 is the output. These indices are the keys of
     * customSlots and the slotid carried by PokefarmGuiSlotMessage.
     */
    private final SimpleContainer internal = new SimpleContainer(4);
    /**
     * The farm's own slots by index, read by PokefarmGuiSlotMessage through get().
     */
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    public PokefarmGuiMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(CobblemonfuryModMenus.POKEFARM_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        BlockPos pos = extraData.readBlockPos();
        this.x = pos.getX();
        this.y = pos.getY();
        this.z = pos.getZ();

        // Inputs in a row at the top of the screen (stone, the recipe's input, a third item), the
        // output further right.
        this.customSlots.put(0, this.addSlot(inputSlot(0, 96, 5)));
        this.customSlots.put(1, this.addSlot(inputSlot(1, 114, 5)));
        this.customSlots.put(2, this.addSlot(inputSlot(2, 132, 5)));
        // The output slot refuses every placement, so a player can only take from it. Only code
        // that calls set on it can fill it.
        this.customSlots.put(3, this.addSlot(new Slot(internal, 3, 160, 5) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        }));

        // Player inventory, centred under the recipe grid, hotbar last.
        for (int row = 0; row < 3; ++row)
            for (int column = 0; column < 9; ++column)
                this.addSlot(new Slot(inv, column + (row + 1) * 9, 60 + column * 18, 124 + row * 18));
        // Hotbar slots are inventory indices 0 to 8. The three rows above use indices 9 to 35,
        // which is why the loop above adds one row to the row number.
        for (int column = 0; column < 9; ++column)
            this.addSlot(new Slot(inv, column, 60 + column * 18, 182));
    }

    /**
     * setChanged runs on every change of the slot, on both sides. slotChanged then decides whether
     * the change is reported.
     */
    private Slot inputSlot(int slotid, int left, int top) {
        return new Slot(internal, slotid, left, top) {
            @Override
            public void setChanged() {
                super.setChanged();
                // This runs after super.setChanged, so the container is already marked changed
                // when the report goes out.
                slotChanged(slotid, 0, 0);
            }
        };
    }

    /**
     * Only the client copy reports; the server works the output out from its own copy of the
     * slots.
     */
    private void slotChanged(int slotid, int ctype, int meta) {
        if (this.world.isClientSide())
            PacketDistributor.sendToServer(new PokefarmGuiSlotMessage(slotid, x, y, z, ctype, meta));
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        // Returning EMPTY makes shift-clicking move nothing between the farm and the inventory.
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player playerIn) {
        super.removed(playerIn);
        // No block entity keeps the items, so the server hands them back (or drops them).
        if (!playerIn.level().isClientSide())
            this.clearContainer(playerIn, this.internal);
    }

    @Override
    public Map<Integer, Slot> get() {
        // This returns the live map, so callers reach the menu's own slots.
        return customSlots;
    }
}
