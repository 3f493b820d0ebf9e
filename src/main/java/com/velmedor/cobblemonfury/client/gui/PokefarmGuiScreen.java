/*
 * The client screen for the pokefarm menu, which shows one recipe at a time. It reads the block at
 * the menu's x, y, z; that block's integer "recipenumber" property indexes
 * PokeFarmConst.recipeList to pick a String[][] grid. The background pass draws rows 0 to 2 of
 * that grid as a 3x3 set of 44x44 sprites, plus an output icon from [3][0]. render adds hover
 * tooltips over the same cells. init builds 20 image buttons, each sending a PokeFarmButtonMessage
 * with its id and the block position. displayedRecipe is the state these share: only renderBg
 * assigns it, and the image and tooltip helpers read it.
 */
package com.velmedor.cobblemonfury.client.gui;

import com.velmedor.cobblemonfury.network.PokeFarmButtonMessage;
import com.velmedor.cobblemonfury.variables.PokeFarmConst;
import com.velmedor.cobblemonfury.world.inventory.PokefarmGuiMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.neoforge.network.PacketDistributor;

public class PokefarmGuiScreen extends AbstractContainerScreen<PokefarmGuiMenu> {
    /**
     * The same static map object the menu class exposes, so entries put here are visible through
     * PokefarmGuiMenu.guiWidgets.
     */
    private final static HashMap<String, Object> guiWidgets = PokefarmGuiMenu.guiWidgets;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    /**
     * Null until renderBg finds a "recipenumber" property; the grid layout is [row][column] for
     * rows 0 to 2, and [3][0] is the output icon name.
     */
    private String[][] displayedRecipe;

    public PokefarmGuiScreen(PokefarmGuiMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // Set in the constructor so the base init computes leftPos and topPos, the centred panel
        // corner, from a 280x206 size.
        this.imageWidth = 280;
        this.imageHeight = 206;
    }

    private static final ResourceLocation texture = ResourceLocation.parse("cobblemonfury:textures/screens/pokefarm_gui.png");

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
        // Tooltip cells use origin 128 and tops 48, 68 and 88, while images use origin 117 and
        // tops 37, 57 and 77. Each 22x22 hover box therefore sits 11 px in from its 44x44 sprite;
        // for example, sprite 81..125 has hover box 92..114.
        int origin = 128;

        // Strict bounds make a 12x16 hover zone at panel offset (204, 100) for the production
        // hint.
        if (mouseX > this.leftPos + 204 && mouseX < this.leftPos + 204 + 12 && mouseY > this.topPos + 100 && mouseY < this.topPos + 100 + 16)
            guiGraphics.renderTooltip(this.font, Component.translatable("Produces 1 item for each line of pokemon around"), mouseX, mouseY);

        createNewTooltip(origin - 36, 48, 0, 0, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin - 12, 48, 0, 1, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin + 12, 48, 0, 2, mouseX, mouseY, guiGraphics);

        createNewTooltip(origin - 36, 68, 1, 0, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin - 12, 68, 1, 1, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin + 12, 68, 1, 2, mouseX, mouseY, guiGraphics);

        createNewTooltip(origin - 36, 88, 2, 0, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin - 12, 88, 2, 1, mouseX, mouseY, guiGraphics);
        createNewTooltip(origin + 12, 88, 2, 2, mouseX, mouseY, guiGraphics);

    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // White shader colour and default blending are set so textures with transparency draw
        // unchanged.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);

        int origin = 117;

        // The block's "recipenumber" state selects which recipe grid is shown
        if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock().getStateDefinition().getProperty("recipenumber") instanceof IntegerProperty recipeProperty) {
            int recipeNumber = world.getBlockState(BlockPos.containing(x, y, z)).getValue(recipeProperty);
            // The property value is used directly as the index into recipeList.
            displayedRecipe = PokeFarmConst.recipeList[recipeNumber];
        }


        // A fixed stone icon sits at x 96 beside the recipe's output icon at x 114.
        guiGraphics.blit(ResourceLocation.parse("cobblemonfury:textures/screens/atlas/" + "stone" + ".png"), this.leftPos + 96, this.topPos + 5, 0, 0, 16, 16, 16, 16);
        guiGraphics.blit(ResourceLocation.parse("cobblemonfury:textures/screens/atlas/" + displayedRecipe[3][0] + ".png"), this.leftPos + 114, this.topPos + 5, 0, 0, 16, 16, 16, 16);

        // Rows are 20 px apart while sprites are 44 px tall, so consecutive rows overlap.
        createNewImage(origin - 36, 37, 0, 0, guiGraphics);
        createNewImage(origin - 12, 37, 0, 1, guiGraphics);
        createNewImage(origin + 12, 37, 0, 2, guiGraphics);

        createNewImage(origin - 36, 57, 1, 0, guiGraphics);
        createNewImage(origin - 12, 57, 1, 1, guiGraphics);
        createNewImage(origin + 12, 57, 1, 2, guiGraphics);

        createNewImage(origin - 36, 77, 2, 0, guiGraphics);
        createNewImage(origin - 12, 77, 2, 1, guiGraphics);
        createNewImage(origin + 12, 77, 2, 2, guiGraphics);

        RenderSystem.disableBlend();
    }

    /**
     * Left empty so neither the title nor the inventory label is drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void init() {
        super.init();
        // Buttons sit in four columns at x 6, 36, 228 and 258, stepping 20 px down. Ids run in
        // order down each column; for example, "fire3" lands at (6, 106) with id 5.
        int vo = 20;
        createNewButton(6, 6, "dark1", 0);
        createNewButton(6, 6 + vo, "elec1", 1);
        createNewButton(6, 6 + vo * 2, "plant1", 2);
        createNewButton(6, 6 + vo * 3, "poison1", 3);
        createNewButton(6, 6 + vo * 4, "fire1", 4);
        createNewButton(6, 6 + vo * 5, "fire3", 5);

        createNewButton(36, 6, "dark2", 6);
        createNewButton(36, 6 + vo, "elec2", 7);
        createNewButton(36, 6 + vo * 2, "plant2", 8);
        createNewButton(36, 6 + vo * 3, "poison2", 9);
        createNewButton(36, 6 + vo * 4, "fire2", 10);

        createNewButton(228, 6, "rock1", 11);
        createNewButton(228, 6 + vo, "water1", 12);
        createNewButton(228, 6 + vo * 2, "psy1", 13);
        createNewButton(228, 6 + vo * 3, "dragon", 14);
        createNewButton(228, 6 + vo * 4, "ice", 15);

        createNewButton(258, 6, "rock2", 16);
        createNewButton(258, 6 + vo, "water2", 17);
        createNewButton(258, 6 + vo * 2, "psy2", 18);
        createNewButton(258, 6 + vo * 3, "fight", 19);
    }

    private void createNewImage(int left, int top, int i, int j, GuiGraphics guiGraphics) {
        // The recipe name is lowercased to form the texture path; the whole 44x44 texture is drawn
        // at the given panel offset.
        guiGraphics.blit(ResourceLocation.parse("cobblemonfury:textures/pokesprites/" + displayedRecipe[i][j].toLowerCase() + ".png"), this.leftPos + left, this.topPos + top, 0, 0, 44, 44, 44, 44);
    }

    private void createNewTooltip(int left, int top, int i, int j, int mouseX, int mouseY, GuiGraphics guiGraphics) {
        // Strict bounds give a 22x22 hover square starting at the given panel offset.
        if (mouseX > this.leftPos + left && mouseX < this.leftPos + left + 22 && mouseY > this.topPos + top && mouseY < this.topPos + top + 22)
            guiGraphics.renderTooltip(this.font, Component.translatable(displayedRecipe[i][j]), mouseX, mouseY);
    }

    private void createNewButton(int left, int top, String btnName, int btnId) {
        // The second sprite is the same name with "x" appended, used when the button is focused or
        // hovered.
        ImageButton imagebutton = new ImageButton(this.leftPos + left, this.topPos + top, 16, 16, new WidgetSprites(ResourceLocation.parse("cobblemonfury:textures/screens/atlas/" + btnName + ".png"), ResourceLocation.parse("cobblemonfury:textures/screens/atlas/" + btnName + "x.png")), e -> {
            // The button id goes to the server and the same handler also runs on the client with
            // the local player.
            PacketDistributor.sendToServer(new PokeFarmButtonMessage(btnId, x, y, z));
            PokeFarmButtonMessage.handleButtonAction(entity, btnId, x, y, z);
        }) {
            @Override
            public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                // Each state's texture is drawn whole, as a standalone 16x16 image, rather than
                // looked up as an atlas sprite.
                guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
            }
        };
        // Registered in the shared guiWidgets map under the button name; reopening the screen
        // replaces earlier entries.
        guiWidgets.put("button:imagebutton_" + btnName, imagebutton);
        this.addRenderableWidget(imagebutton);
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Key code 256 is GLFW Escape, which closes the container through the player.
        if (key == 256) {
            this.minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(key, scanCode, modifiers);
    }
}
