// Stand-in for Forge's RegisterEvent: posted on each mod bus once per registry; helpers add entries to that registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
	private final ResourceKey<? extends Registry<?>> key;
	public RegisterEvent(ResourceKey<? extends Registry<?>> key) { this.key = key; }
	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
		// Helpers exist here only for the seven stub registries and BuiltInRegistries.CUSTOM_STAT.
		// Any other matching key throws, whereas Forge's event serves every registry.
		if (!key.equals(this.key)) return;
		IForgeRegistry<T> forge = (IForgeRegistry<T>) ForgeRegistries.byKey(key);
		if (forge != null) consumer.accept(forge::register);
		else if (key.equals(Registries.f_256887_))
			consumer.accept((id, v) -> ((Registry<T>) (Registry<?>) BuiltInRegistries.CUSTOM_STAT).register(id, v));
		else throw new IllegalArgumentException("Unknown registry " + key.m_135782_());
	}
	public interface RegisterHelper<T> { void register(ResourceLocation id, T value); }
}
