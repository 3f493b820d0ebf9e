/*
 * Tells the client how to draw each of the mod's entity types when NeoForge posts renderer
 * registration. Most types share ThrownItemRenderer, which draws the entity as the item it
 * supplies, while some get dedicated renderers. Each ModEntities holder is resolved with get(),
 * which works because entity types are registered before this event.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.client.renderer.BallRockRenderer;
import com.velmedor.cobblemonfury.client.renderer.BladeLeafRenderer;
import com.velmedor.cobblemonfury.client.renderer.BoltOffRenderer;
import com.velmedor.cobblemonfury.client.renderer.BoltRenderer;
import com.velmedor.cobblemonfury.client.renderer.CutRenderer;
import com.velmedor.cobblemonfury.client.renderer.GloveRenderer;
import com.velmedor.cobblemonfury.client.renderer.MeteorOffRenderer;
import com.velmedor.cobblemonfury.client.renderer.ProjoStoneRenderer;
import com.velmedor.cobblemonfury.client.renderer.RazorLeafRenderer;
import com.velmedor.cobblemonfury.client.renderer.SlashRenderer;
import com.velmedor.cobblemonfury.client.renderer.TransparentRenderer;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * The class is limited to the client dist, so renderer classes are never loaded on a dedicated
 * server. RegisterRenderers is posted on the MOD bus, which is why that bus is chosen.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEntityRenderers {
    /**
     * Every entity type the mod spawns needs a renderer registered here, or the client has nothing
     * to draw it with.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ThrownItemRenderer's type bound requires the entity class to implement ItemSupplier, so
        // this line only compiles for such types, and the sprite shown is whatever item the entity
        // supplies.
        event.registerEntityRenderer(ModEntities.ARROW_DARK.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_DARK.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_FIRE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_ICE.get(), ThrownItemRenderer::new);
        // BALL_PLANT is drawn by RazorLeafRenderer rather than as a thrown item.
        event.registerEntityRenderer(ModEntities.BALL_PLANT.get(), RazorLeafRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_STONE_MUD.get(), ThrownItemRenderer::new);
        // BallRockRenderer and GloveRenderer give these two balls their own visuals instead of
        // item sprites.
        event.registerEntityRenderer(ModEntities.BALL_STONE_ROCK.get(), BallRockRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_FIGHT.get(), GloveRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_DRAGON.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.GO_TO.get(), ThrownItemRenderer::new);
        
        // Every area-blast entity is drawn as an item sprite.
        event.registerEntityRenderer(ModEntities.AOE_FIRE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_DARK.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_ICE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_PLANTF.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_PLANTI.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_PSY.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_ELEC.get(), ThrownItemRenderer::new);
        
        event.registerEntityRenderer(ModEntities.TAPIS_DARK.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.TAPIS_FIRE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.TAPIS_ICE.get(), ThrownItemRenderer::new);
        
        
        // BOLT, TORNADO and STONE_FALL each get a custom renderer, and TransparentRenderer is used
        // only for TORNADO.
        event.registerEntityRenderer(ModEntities.BOLT.get(), BoltRenderer::new);
        event.registerEntityRenderer(ModEntities.TORNADO.get(), TransparentRenderer::new);
        event.registerEntityRenderer(ModEntities.STONE_FALL.get(), ProjoStoneRenderer::new);
        
        // DRAGON_FALL reuses ProjoStoneRenderer from STONE_FALL, so both falling entities share
        // the same drawing code.
        event.registerEntityRenderer(ModEntities.DRAGON_FALL.get(), ProjoStoneRenderer::new);
        event.registerEntityRenderer(ModEntities.SLASH.get(), SlashRenderer::new);
        event.registerEntityRenderer(ModEntities.LEAF_BLADE.get(), BladeLeafRenderer::new);
        
        event.registerEntityRenderer(ModEntities.SONIC_BOOM.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.CUT.get(), CutRenderer::new);
        event.registerEntityRenderer(ModEntities.BALL_POISON.get(), ThrownItemRenderer::new);
        // BOLT_OFF and METEOR_OFF have renderers of their own, separate from BoltRenderer and
        // ProjoStoneRenderer.
        event.registerEntityRenderer(ModEntities.BOLT_OFF.get(), BoltOffRenderer::new);
        event.registerEntityRenderer(ModEntities.METEOR_OFF.get(), MeteorOffRenderer::new);
        
        // Every PROJO_ entity type, including PROJO_FLAMETHROWER further down, is drawn as an item
        // sprite.
        event.registerEntityRenderer(ModEntities.PROJO_EXPLOSIVE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_CHARMELEON.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_WATER.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_DRAGON.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_PLANT.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_LIGHT.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PROJO_MAGNETON.get(), ThrownItemRenderer::new);
        
        event.registerEntityRenderer(ModEntities.ARROW_ICE.get(), ThrownItemRenderer::new);
        // ARROW_DARK already received a ThrownItemRenderer above. Registering it again for the
        // same type replaces that factory with an identical one, so drawing is unchanged.
        event.registerEntityRenderer(ModEntities.ARROW_DARK.get(), ThrownItemRenderer::new);
        
        event.registerEntityRenderer(ModEntities.PROJO_FLAMETHROWER.get(), ThrownItemRenderer::new);
        // W_BLOCKPLACE is also drawn as an item sprite, which requires its entity class to supply
        // an item.
        event.registerEntityRenderer(ModEntities.W_BLOCKPLACE.get(), ThrownItemRenderer::new);

        

       

    }
}
