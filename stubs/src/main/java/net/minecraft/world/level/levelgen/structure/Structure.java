// Stand-in for Minecraft's Structure: a kind of structure, placed once per 32x32-chunk region by its salt.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
	public static final int SPACING = 32, SEPARATION = 8;
	private final int salt;
	public Structure(int salt) { this.salt = salt; }

	// The chunk {x, z} of this structure in the region holding chunk (chunkX, chunkZ): region origin + 0..23 from a hash.
	public int[] chunkIn(int chunkX, int chunkZ) {
		int rx = Math.floorDiv(chunkX, SPACING), rz = Math.floorDiv(chunkZ, SPACING);
		long h = (rx * 341873128712L + rz * 132897987541L + salt) * 0x5DEECE66DL + 11;
		h ^= h >>> 29;
		int span = SPACING - SEPARATION;
		return new int[] {rx * SPACING + (int) Math.floorMod(h, span), rz * SPACING + (int) Math.floorMod(h >>> 16, span)};
	}
}
