// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity; the stand-in world
// holds none.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
