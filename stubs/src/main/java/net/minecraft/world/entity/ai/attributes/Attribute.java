// Stand-in for Minecraft's Attribute: a description id and a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final String descriptionId;
	private final double defaultValue;

	protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

	public double getDefaultValue() { return defaultValue; }
	public String getDescriptionId() { return descriptionId; }
	public double sanitizeValue(double v) { return v; }
	// There is no client to sync to.
	public Attribute m_22084_(boolean clientSyncable) { return this; }
}
