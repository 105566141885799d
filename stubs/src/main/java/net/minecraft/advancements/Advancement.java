// Stand-in for Minecraft's Advancement: an id and an optional display.
package net.minecraft.advancements;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	@Nullable private final DisplayInfo display;

	public Advancement(ResourceLocation id, @Nullable DisplayInfo display) { this.id = id; this.display = display; }

	public ResourceLocation getId() { return id; }
	@Nullable public DisplayInfo m_138320_() { return display; }
}
