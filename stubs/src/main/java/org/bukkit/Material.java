// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	AIR(0, 0), DIRT(3, 64), ENCHANTMENT_TABLE(116, 64), STAINED_GLASS_PANE(160, 64), BARRIER(166, 64), BOW(261, 1),
	ARROW(262, 64), DIAMOND_SWORD(276, 1), DIAMOND_PICKAXE(278, 1), DIAMOND_CHESTPLATE(311, 1), CHAINMAIL_CHESTPLATE(303, 1),
	ENCHANTED_BOOK(403, 1);

	private final int id, maxStackSize;

	Material(int id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
	}

	public int getId() { return id; }
	public int getMaxStackSize() { return maxStackSize; }

	/**
	 * Exact names only; Bukkit also turns spaces into underscores.
	 */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
