// Stand-in for Minecraft's ServerLevel: the overworld of the integrated server; ticks time, chunk tickets and entities.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
	public static final List<String> BIOMES = List.of("plains", "desert", "forest", "ocean");
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource;
	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
		Registry<Biome> biomes = server.registryAccess().m_175515_(Registries.f_256952_);
		chunkSource = new ServerChunkCache(this, new ChunkGenerator(new BiomeSource(BIOMES.stream()
				.<Holder<Biome>>map(id -> biomes.m_246971_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id)))).toList())), f_46441_.nextLong());
	}

	@Override public MinecraftServer m_7654_() { return server; }
	@Override public RegistryAccess m_9598_() { return server.registryAccess(); }
	public ServerChunkCache m_7726_() { return chunkSource; }
	public Holder<Biome> getBiome(BlockPos pos) { return chunkSource.m_8481_().m_62218_().biomeAt(pos.m_123341_(), pos.m_123343_()); }
	public void m_8615_(long time) { dayTime = time; }
	public boolean m_8860_(Entity entity) { return m_7967_(entity); }
	public void tick() {
		gameTime++;
		if (m_46469_().m_46207_(GameRules.f_46140_)) dayTime++;
		chunkSource.tick();
		// Every entity not yet removed ticks here, whatever its chunk. Minecraft ticks only
		// entities in entity-ticking range.
		for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
		entities.removeIf(Entity::m_213877_);
	}
}
