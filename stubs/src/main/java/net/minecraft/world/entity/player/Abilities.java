// Stand-in for Minecraft's Abilities: flight state and flying speed, creative flags.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35935_, mayfly, instabuild, invulnerable;
	private float flyingSpeed = 0.05f;

	public float m_35942_() { return flyingSpeed; }
	public void m_35943_(float s) { flyingSpeed = s; }
}
