// Stand-in for Mixin's CallbackInfo: the cancel state of an injected call.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;

	public CallbackInfo(String name, boolean cancellable) { this.name = name; this.cancellable = cancellable; }
	public void cancel() {
		// Mixin throws CancellationException here, not IllegalStateException.
		if (!cancellable) throw new IllegalStateException(name + " is not cancellable");
		cancelled = true;
	}
}
