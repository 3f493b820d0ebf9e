// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of translate/scale poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	/** One pose: an offset and a scale. */
	public record Pose(double x, double y, double z, float sx, float sy, float sz) { }

	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() { poses.push(new Pose(0, 0, 0, 1, 1, 1)); }

	public void pushPose() { poses.push(poses.peek()); }

	public void popPose() { poses.pop(); }

	public void translate(double x, double y, double z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.x() + x * p.sx(), p.y() + y * p.sy(), p.z() + z * p.sz(), p.sx(), p.sy(), p.sz()));
	}

	public void scale(float x, float y, float z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.x(), p.y(), p.z(), p.sx() * x, p.sy() * y, p.sz() * z));
	}

	public boolean clear() { return poses.size() == 1; }
}
