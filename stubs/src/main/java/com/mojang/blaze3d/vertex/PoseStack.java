// Stand-in for Blaze3D's PoseStack: a stack of scale factors only (no matrices, nothing is drawn).
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
	private final Deque<float[]> stack = new ArrayDeque<>(List.of(new float[] {1, 1, 1}));

	public void m_85836_() { stack.push(stack.peek().clone()); }
	public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow"); stack.pop(); }
	public void m_85841_(float x, float y, float z) { float[] s = stack.peek(); s[0] *= x; s[1] *= y; s[2] *= z; }
}
