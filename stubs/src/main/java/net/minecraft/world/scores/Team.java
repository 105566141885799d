// Stand-in for Minecraft's scoreboard Team: a named team with a friendly-fire flag.
package net.minecraft.world.scores;

public class Team {
	private final String name;
	private boolean friendlyFire = true;

	public Team(String name) { this.name = name; }

	public String getName() { return name; }
	public boolean m_6260_() { return friendlyFire; }
	public void setAllowFriendlyFire(boolean b) { friendlyFire = b; }
}
