// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: where vertices would go.
package com.mojang.blaze3d.vertex;

/**
 * Declares no methods here, unlike the game's VertexConsumer.
 */
public interface VertexConsumer {
}
