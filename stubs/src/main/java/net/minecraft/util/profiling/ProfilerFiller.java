// Stand-in for Minecraft's ProfilerFiller: profiling sections, recorded nowhere.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	ProfilerFiller INACTIVE = new ProfilerFiller() {};
	default void push(String name) {}
	default void pop() {}
}
