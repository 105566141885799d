// Stand-in for Forge's Event: the base of all events, with a canceled flag.
package net.minecraftforge.eventbus.api;

public class Event {
	// Every event may be canceled in the stand-in.
	private boolean canceled;

	public boolean isCanceled() { return canceled; }

	/**
	 * Never checks cancelability; Forge throws for events that are not cancelable.
	 */
	public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
