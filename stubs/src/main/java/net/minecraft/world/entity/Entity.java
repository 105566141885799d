// Stand-in for Minecraft's Entity: position, rotation, motion (moved plainly each tick, no physics), name, persistent data.
package net.minecraft.world.entity;

import com.google.gson.*;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;

public abstract class Entity {
	private final EntityType<?> type;
	protected UUID uuid = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	private float yRot, xRot, yHeadRot;
	private Vec3 delta = Vec3.ZERO;
	private boolean onGround, removed, shiftKeyDown;
	private EntityDimensions dimensions;
	private float eyeHeight;
	private AABB bb;
	@Nullable private Component customName;
	@Nullable private Team team;
	private final CompoundTag persistentData = new CompoundTag();
	public int f_19797_;
	public float f_19789_;
	public boolean f_19864_;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		dimensions = type.getDimensions();
		eyeHeight = m_6431_(Pose.STANDING, dimensions);
		m_6034_(0, 0, 0);
	}

	public EntityType<?> m_6095_() { return type; }
	public UUID m_20148_() { return uuid; }
	public Level m_9236_() { return level; }
	public void setLevel(Level level) { this.level = level; }
	/**
	 * Shares the level's generator, while the game gives each entity its own.
	 */
	public RandomSource m_217043_() { return level.f_46441_; }

	public final double m_20185_() { return x; }
	public final double m_20186_() { return y; }
	public final double m_20189_() { return z; }
	public final Vec3 m_20182_() { return new Vec3(x, y, z); }
	public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
	public final int m_146904_() { return Mth.m_14107_(y); }
	public final AABB m_20191_() { return bb; }

	public void m_6034_(double x, double y, double z) {
		this.x = x; this.y = y; this.z = z;
		double w = dimensions.width() / 2;
		bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height(), z + w);
	}

	public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_146922_(yRot); m_146926_(xRot); m_6034_(x, y, z); }
	public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }

	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public void m_146922_(float r) { yRot = r; }
	public void m_146926_(float r) { xRot = r; }
	public void m_5616_(float r) { yHeadRot = r; }

	public Vec3 m_20154_() {
		double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
		return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	/**
	 * The partial tick is ignored; the game interpolates between the previous and current
	 * position.
	 */
	public final Vec3 m_20299_(float partialTick) { return new Vec3(x, y + eyeHeight, z); }
	public float m_6431_(Pose pose, EntityDimensions d) { return d.height() * 0.85f; }
	public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
	/**
	 * Derived from the shift flag alone, so this base gives only standing or crouching; the game
	 * keeps the pose as synced state set through setPose.
	 */
	public Pose getPose() { return shiftKeyDown ? Pose.CROUCHING : Pose.STANDING; }

	public void m_6210_() {
		dimensions = m_6972_(getPose());
		eyeHeight = m_6431_(getPose(), dimensions);
		m_6034_(x, y, z);
	}

	public Vec3 m_20184_() { return delta; }
	public void m_20256_(Vec3 v) { delta = v; }
	public void m_20334_(double x, double y, double z) { delta = new Vec3(x, y, z); }
	public boolean m_20096_() { return onGround; }
	public void setOnGround(boolean g) { onGround = g; }
	public void m_183634_() { f_19789_ = 0; }
	public boolean m_6144_() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean s) { shiftKeyDown = s; }

	public boolean m_6469_(DamageSource source, float amount) { return false; }
	public boolean m_6084_() { return !removed; }
	public boolean m_6087_() { return false; }
	public boolean m_213877_() { return removed; }
	public boolean m_5833_() { return false; }
	public void setRemoved() { removed = true; }
	public void m_146870_() { setRemoved(); }

	/**
	 * No fire is set here; the game's version also sets the entity burning before the 5 damage.
	 */
	public void m_8038_(ServerLevel level, LightningBolt bolt) { m_6469_(level.damageSources().lightningBolt(), 5); }

	// No physics: the entity moves by its motion, which then dies away.
	public void m_8119_() {
		f_19797_++;
		// The game's Entity tick applies no motion itself. Here the position takes the whole
		// motion each tick and the motion halves, e.g. 1 then 0.5 then 0.25, until its squared
		// length is at most 1.0E-7 and it is zeroed.
		if (delta.lengthSqr() > 1.0E-7) {
			m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
			delta = delta.m_82490_(0.5);
		} else delta = Vec3.ZERO;
	}

	@Nullable public Component getCustomName() { return customName; }
	public void m_6593_(@Nullable Component name) { customName = name; }
	public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }
	public Component m_5446_() { return m_7755_(); }

	@Nullable public Team m_5647_() { return team; }
	public void setTeam(@Nullable Team t) { team = t; }

	public CompoundTag getPersistentData() { return persistentData; }

	public int permissionLevel() { return 0; }

	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, m_20182_(), level instanceof ServerLevel s ? s : null, permissionLevel(), false);
	}

	// What a command or the game tells this entity; only players keep it.
	public void sendSystemMessage(Component message) {}

	// Reads the saved fields the stand-in knows: custom name (JSON text or plain), Forge data.
	public void load(CompoundTag tag) {
		if (tag.m_128441_("CustomName")) m_6593_(parseText(tag.m_128461_("CustomName")));
		if (tag.m_128441_("ForgeData")) getPersistentData().m_128391_(tag.m_128469_("ForgeData"));
	}

	private static Component parseText(String s) {
		try {
			JsonElement j = JsonParser.parseString(s);
			if (j.isJsonPrimitive()) return Component.m_237113_(j.getAsString());
			JsonObject o = j.getAsJsonObject();
			return o.has("translate") ? Component.m_237115_(o.get("translate").getAsString()) : Component.m_237113_(o.get("text").getAsString());
		} catch (RuntimeException e) { return Component.m_237113_(s); }
	}
}
