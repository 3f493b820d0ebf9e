// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.LookControl: turns the mob's head
// and body toward what it was told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
	private final Mob mob;
	private Vec3 wanted;

	public LookControl(Mob mob) { this.mob = mob; }

	/**
	 * Limits ignored, unlike Minecraft's capped turning.
	 */
	public void setLookAt(Entity entity, float maxYaw, float maxPitch) { wanted = entity.getEyePosition(); }

	public void setLookAt(double x, double y, double z) { wanted = new Vec3(x, y, z); }

	public void tick() {
		if (wanted == null) return;
		mob.lookAt(EntityAnchorArgument.Anchor.EYES, wanted);
		mob.setYHeadRot(mob.getYRot());
		wanted = null;
	}
}
