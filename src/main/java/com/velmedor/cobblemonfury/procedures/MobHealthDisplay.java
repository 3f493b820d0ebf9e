/*
 * Client-side overlay that, after each GUI render, picks the entity the local player is looking at
 * within 15 blocks and, if it is a Pokemon, draws its name and a coloured health bar centred at
 * the top of the screen. The last living entity hit and the time it was hit live in static fields,
 * so the bar stays up for two seconds after the player looks away, unless that entity dies first.
 * getEntityLookedAt supplies the target each frame and getHealthColor turns the computed
 * percentage into the bar colour. Nothing is drawn while a screen is open or before the local
 * player exists.
 */
package com.velmedor.cobblemonfury.procedures;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "cobblemonfury", bus =EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class MobHealthDisplay {

    private static final McUtils m = new McUtils();

    /**
     * Kept across frames and only replaced when a new LivingEntity is hit, so looking at air or a
     * non-living entity keeps the previous one until it expires.
     */
    private static LivingEntity lastSeenEntity = null;
    /**
     * Wall-clock milliseconds of the last hit, compared with System.currentTimeMillis rather than
     * game ticks.
     */
    private static long lastSeenTime = 0;
    /**
     * Milliseconds: with lastSeenTime at 1000 the bar shows up to 2999 and is hidden from 3000 on.
     */
    private static final long DISPLAY_DURATION = 2000; // 2 seconds

    private static final ResourceLocation BACKGROUND_IMAGE = ResourceLocation.parse("cobblemonfury:textures/screens/healthbar.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Any open menu, such as the inventory or chat, hides the overlay.
        if(player == null || mc.screen != null) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        Entity target = getEntityLookedAt(player, 15.0);
        if (target instanceof LivingEntity living) {
            lastSeenEntity = living;
            lastSeenTime = currentTime;
        }

        // Non-Pokemon living entities are still tracked here and pass this check, but the
        // instanceof test below keeps them from being drawn.
        if (lastSeenEntity == null || !lastSeenEntity.isAlive() || (currentTime - lastSeenTime) >= DISPLAY_DURATION) {
            return;
        }
        if(lastSeenEntity instanceof PokemonEntity p){
            GuiGraphics gui = event.getGuiGraphics();
            Font font = mc.font;

            int textWidth = font.width(lastSeenEntity.getDisplayName().getString()); // Text length
            // Float division before scaling, so 13 of 40 health gives 32.5, truncated to 32.
            int percent = (int) ((p.getHealth() / p.getMaxHealth()) * 100);
            // Entity max health of 20 falls back to the Cobblemon max: 15 health against a
            // Cobblemon max of 60 gives 25.
            if(p.getMaxHealth() == 20){ //If max health is 20, compute the percentage from the Cobblemon max health
                percent = (int) ((p.getHealth() / p.getPokemon().getMaxHealth()) * 100);
            }
            if(p.getHealth() == 20 && p.getMaxHealth() == 20){ //Full health at the default 20 max hp
                percent=100; //So I have to set to a 100%
            }
            // Half of the percentage in pixels, so a full bar is 50 px wide and 64% gives 32 px.
            int barLenght = percent/2;
            // With a scaled width of 480 and a 40 px name this gives (480 - 108) / 2 = 186.
            int posX = (mc.getWindow().getGuiScaledWidth() - (5+textWidth+55+8)) / 2; //Centered : left cap, name, bar image and padding
            int posY = 3;

            // Draw the background
            gui.blit(ResourceLocation.parse("cobblemonfury:textures/screens/h1.png"), posX, posY, 0, 0, 5, 13, 5, 13);
            // The 55 px right image starts straight after the name strip, which spans posX+5 to
            // posX+5+textWidth.
            gui.blit(ResourceLocation.parse("cobblemonfury:textures/screens/h2.png"), posX+textWidth+5, posY, 0, 0, 55, 13, 55, 13);

            //draw pixel background
            gui.fill(    posX+5,         posY,            posX+5+textWidth,         posY+1,      0xFF2F2F2F); // Border
            // The five fills stack 1 px rows and one 9 px interior into a 13 px tall strip,
            // matching the height of both cap images.
            gui.fill(    posX+5,         posY+1,          posX+5+textWidth,        posY+2,      0xFFFFFFFF); // Light border
            gui.fill(    posX+5,         posY+2,          posX+5+textWidth,        posY+11,      0xFFC9C9C9); // Interior
            gui.fill(    posX+5,         posY+11,          posX+5+textWidth,        posY+12,     0xFF8D8D8D); // Dark border
            gui.fill(    posX+5,         posY+12,            posX+5+textWidth,        posY+13,    0xFF2F2F2F); // border

            // Draw string
            gui.drawString(font, p.getDisplayName().getString(), posX + 5, posY + 3, 0xFFFFFF, false);

            // Draw hp percentage
            int color = getHealthColor(percent);
            // The bar starts 3 px into the right image and covers rows 2 to 5 of the 13 px strip.
            gui.fill(posX + 8+textWidth, posY+2, posX + 8+textWidth + barLenght, posY + 6, color); // Health bar
        }
    }

    public static int getHealthColor(int percentage) {
        // Select a color based on health
        int color;
        // Bands: 0 to 20 red, 21 to 50 yellow, 51 to 99 light green, 100 and above green.
        if (percentage <= 20) {
            color = 0xFFD91000; // very low = red
        } else if (percentage <= 50) {
            color = 0xFFE9ED00; // low = yellow
        } else if (percentage <= 99) {
            color = 0xFF91CF00; // half = light green
        } else {
            color = 0xFF52CF00; // full = green
        }

        return color;
    }

    public static Entity getEntityLookedAt(Player player, double maxDistance) {
        Vec3 eyePos = player.getEyePosition(1.0F);
        Vec3 lookVec = player.getLookAngle();
        Vec3 reachVec = eyePos.add(lookVec.scale(maxDistance));
        // The player's box is swept along the look vector and grown by 1 block on every side, so
        // entities anywhere along the ray become candidates.
        AABB aabb = player.getBoundingBox().expandTowards(lookVec.scale(maxDistance)).inflate(1.0D);

        // Picks the closest entity whose inflated box the eye-to-reach segment crosses, leaving
        // out the player, spectators and unpickable entities; blocks are not tested.
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(
                player.level(), player, eyePos, reachVec, aabb,
                e -> !e.isSpectator() && e.isPickable());

        return hitResult != null ? hitResult.getEntity() : null;
    }
}
