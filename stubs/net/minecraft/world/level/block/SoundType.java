// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: a named set of block sounds.
package net.minecraft.world.level.block;

public record SoundType(String name) {
	public static final SoundType STONE = new SoundType("stone");
	public static final SoundType GRAVEL = new SoundType("gravel");
	public static final SoundType BONE_BLOCK = new SoundType("bone_block");
	public static final SoundType FLOWERING_AZALEA = new SoundType("flowering_azalea");
	public static final SoundType GRASS = new SoundType("grass");
}
