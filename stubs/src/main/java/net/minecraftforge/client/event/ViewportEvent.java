// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
	private final double partialTick;
	protected ViewportEvent(double partialTick) { this.partialTick = partialTick; }
	public double getPartialTick() { return partialTick; }
	/**
	 * Unlike Forge's, it holds no yaw, pitch or roll for listeners to set.
	 */
	public static class ComputeCameraAngles extends ViewportEvent {
		public ComputeCameraAngles(double partialTick) { super(partialTick); }
	}
}
