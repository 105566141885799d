// Stand-in for Minecraft's Attribute: a description id and a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final String descriptionId;
	private final double defaultValue;
	private boolean syncable;

	protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

	public double getDefaultValue() { return defaultValue; }
	public String getDescriptionId() { return descriptionId; }
	public double sanitizeValue(double v) { return v; }
	public Attribute m_22084_(boolean s) { syncable = s; return this; }
	public boolean isClientSyncable() { return syncable; }
}
