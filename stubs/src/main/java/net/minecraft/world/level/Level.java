// Stand-in for Minecraft's Level: flat blocks by rule plus set blocks, an entity list, time, rules, border; no physics.
package net.minecraft.world.level;

import com.mojang.logging.LogUtils;
import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	private static final DimensionType TYPE = new DimensionType(false, 384, -64, 384);
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.create();
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final List<String> sounds = new ArrayList<>();
	protected long gameTime, dayTime;
	private final GameRules rules = new GameRules();
	private final WorldBorder border = new WorldBorder();
	private DamageSources damageSources;
	protected Level(boolean isClientSide) { f_46443_ = isClientSide; }
	public ResourceKey<Level> m_46472_() { return f_46428_; }
	public DimensionType m_6042_() { return TYPE; }
	public int m_141937_() { return TYPE.minY(); }
	public int m_151558_() { return TYPE.minY() + TYPE.height(); }
	public boolean m_46739_(BlockPos p) {
		return p.m_123342_() >= m_141937_() && p.m_123342_() < m_151558_() && Math.abs(p.m_123341_()) < 30000000 && Math.abs(p.m_123343_()) < 30000000;
	}

	// Unset blocks follow the rule: bedrock at the bottom, stone up to 62, grass at 63, air above.
	public BlockState m_8055_(BlockPos p) {
		int y = p.m_123342_();
		// Outside the build height this gives plain air, while Minecraft's level gives void air
		// there.
		BlockState set = blocks.get(new BlockPos(p));
		if (set != null) return set;
		return (y == m_141937_() ? Blocks.f_50752_ : y > m_141937_() && y < 63 ? Blocks.f_50069_ : y == 63 ? Blocks.GRASS_BLOCK : Blocks.f_50016_).m_49966_();
	}

	/**
	 * The flags are ignored, so no neighbour updates, lighting or client sync follow, unlike
	 * Minecraft's setBlock.
	 */
	public boolean m_7731_(BlockPos p, BlockState state, int flags) {
		if (!m_46739_(p)) return false;
		blocks.put(new BlockPos(p), state);
		return true;
	}

	public boolean m_46597_(BlockPos p, BlockState state) { return m_7731_(p, state, 3); }

	// One above the highest block the heightmap counts, or the bottom of the world.
	public int m_6924_(Heightmap.Types type, int x, int z) {
		for (int y = m_151558_() - 1; y >= m_141937_(); y--) if (type.isOpaque().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
		return m_141937_();
	}

	public BlockPos m_5452_(Heightmap.Types type, BlockPos p) { return new BlockPos(p.m_123341_(), m_6924_(type, p.m_123341_(), p.m_123343_()), p.m_123343_()); }
	/**
	 * This always returns true, even for an entity that is already listed, while Minecraft's
	 * server level returns false for an entity whose UUID is already loaded.
	 */
	public boolean m_7967_(Entity e) {
		e.setLevel(this);
		if (!entities.contains(e)) entities.add(e);
		return true;
	}

	public List<Entity> entities() { return new ArrayList<>(entities); }
	public List<Player> players() { return m_6443_(Player.class, null, p -> true); }
	public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
	}

	// A null box (stand-in only) means anywhere.
	public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && (box == null || e.m_20191_().intersects(box))).map(type::cast).filter(filter).toList();
	}

	@Nullable
	public Player m_46003_(UUID id) { return players().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
	/**
	 * Nothing in this stub ticks, so game time and day time change only when a subclass sets these
	 * fields, unlike Minecraft's ticking level.
	 */
	public long m_46467_() { return gameTime; }
	public long m_46468_() { return dayTime; }
	public GameRules m_46469_() { return rules; }
	public WorldBorder m_6857_() { return border; }
	public boolean m_7966_(Player player, BlockPos p) { return border.isWithinBounds(p); }
	@Nullable public MinecraftServer m_7654_() { return null; }

	// One JVM holds one game: the client's level shares the server's data registries.
	public RegistryAccess m_9598_() { return MinecraftServer.current().registryAccess(); }
	public DamageSources damageSources() {
		if (damageSources == null) damageSources = new DamageSources(m_9598_());
		return damageSources;
	}

	public void m_5594_(@Nullable Player player, BlockPos p, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	// Sounds are logged and listed (sounds()), not played.
	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		String id = String.valueOf(ForgeRegistries.SOUND_EVENTS.getKey(sound));
		sounds.add(id);
		LogUtils.getLogger().info(String.format(Locale.ROOT, "sound %s at %.1f %.1f %.1f", id, x, y, z));
	}

	public List<String> sounds() { return List.copyOf(sounds); }
	public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
		Explosion e = new Explosion(this, source, x, y, z, power, fire, interaction);
		e.explode();
		return e;
	}

	public enum ExplosionInteraction { NONE, TNT }
}
