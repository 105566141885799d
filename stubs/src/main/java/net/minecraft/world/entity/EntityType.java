// Stand-in for Minecraft's EntityType: the vanilla types the mod, its data and tests name, with size, category and default attributes.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	private static final List<EntityType<?>> ALL = new ArrayList<>();
	public static final EntityType<Zombie> f_20501_ = living("zombie", Zombie::new, MobCategory.MONSTER, 0.6f, 1.95f, 20, 0.23, 3);
	public static final EntityType<Skeleton> f_20524_ = living("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6f, 1.99f, 20, 0.25, 2);
	public static final EntityType<Wolf> f_20499_ = living("wolf", Wolf::new, MobCategory.CREATURE, 0.6f, 0.85f, 8, 0.3, 2);
	public static final EntityType<Mob> ENDER_DRAGON = living("ender_dragon", (t, l) -> new Mob(t, l) {}, MobCategory.MONSTER, 16, 8, 200, 0.7, 10);
	public static final EntityType<Monster> WITHER = living("wither", (t, l) -> new Monster(t, l) {}, MobCategory.MONSTER, 0.9f, 3.5f, 300, 0.6, 6);
	public static final EntityType<Player> f_20532_ = living("player", null, MobCategory.MISC, 0.6f, 1.8f, 20, 0.1, 1);
	public static final EntityType<ItemEntity> f_20461_ = reg("item", ItemEntity::new, MobCategory.MISC, 0.25f, 0.25f);
	public static final EntityType<PrimedTnt> f_20515_ = reg("tnt", PrimedTnt::new, MobCategory.MISC, 0.98f, 0.98f);
	public static final EntityType<LightningBolt> f_20465_ = reg("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0, 0);

	static {
		f_20532_.addAttribute(Attributes.f_22283_);
		f_20532_.addAttribute(Attributes.f_22286_);
	}

	private final String id;
	@Nullable private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final Map<Attribute, Double> attributes = new LinkedHashMap<>();
	private boolean living;

	private EntityType(String id, @Nullable EntityFactory<T> factory, MobCategory category, float w, float h) {
		this.id = id; this.factory = factory; this.category = category;
		dimensions = EntityDimensions.scalable(w, h);
	}

	private static <T extends Entity> EntityType<T> reg(String id, @Nullable EntityFactory<T> f, MobCategory c, float w, float h) {
		EntityType<T> type = new EntityType<>(id, f, c, w, h);
		ForgeRegistries.ENTITY_TYPES.register(id, type);
		ALL.add(type);
		return type;
	}

	// Living types get health, speed, armour and, when attackDamage >= 0, attack damage.
	private static <T extends LivingEntity> EntityType<T> living(String id, @Nullable EntityFactory<T> f, MobCategory c, float w, float h,
																 double health, double speed, double attackDamage) {
		EntityType<T> type = reg(id, f, c, w, h);
		type.living = true;
		type.attributes.put(Attributes.f_22276_, health);
		type.attributes.put(Attributes.f_22279_, speed);
		type.addAttribute(Attributes.f_22284_);
		type.addAttribute(Attributes.f_22285_);
		if (attackDamage >= 0) type.attributes.put(Attributes.f_22281_, attackDamage);
		return type;
	}

	public static List<EntityType<?>> all() { return Collections.unmodifiableList(ALL); }

	public void addAttribute(Attribute a) { attributes.putIfAbsent(a, a.getDefaultValue()); }
	public Map<Attribute, Double> attributeDefaults() { return attributes; }
	public boolean isLiving() { return living; }
	public MobCategory getCategory() { return category; }
	public EntityDimensions getDimensions() { return dimensions; }
	public String getDescriptionId() { return "entity.minecraft." + id; }

	@Nullable public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

	/**
	 * Tags are not loaded here. Only Forge's bosses tag is answered, true for the ender dragon and
	 * the wither, and any other tag gives false, where the game reads tag membership from data.
	 */
	public boolean m_204039_(TagKey<EntityType<?>> tag) { return (this == ENDER_DRAGON || this == WITHER) && Tags.EntityTypes.BOSSES.equals(tag); }

	// Creates the entity named by "id", applies the saved fields the stand-in knows (and Health), then the function.
	@Nullable
	public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> then) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
		Entity e = type == null ? null : type.m_20615_(level);
		if (e == null) return null;
		e.load(tag);
		if (e instanceof LivingEntity l && tag.m_128441_("Health")) l.m_21153_(tag.m_128457_("Health"));
		// Passengers in the tag are not created, unlike the game's version, which loads them
		// recursively and mounts them.
		return then.apply(e);
	}

	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
}
