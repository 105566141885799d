// Stand-in for Mixin's CallbackInfoReturnable: an injected call's return value; setting it cancels the call.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R value;

	public CallbackInfoReturnable(String name, boolean cancellable, R value) { super(name, cancellable); this.value = value; }
	public R getReturnValue() { return value; }
	public void setReturnValue(R value) { cancel(); this.value = value; }
}
