// Bukkit API stand-in.
package org.bukkit.enchantments;

import java.util.*;

import org.bukkit.inventory.ItemStack;

/** Those that Enchantments.yml names, with their vanilla max levels and the endings of the items they suit. */
public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

	static {
		new Enchantment("DAMAGE_ALL", 5, "_SWORD");
		new Enchantment("DIG_SPEED", 5, "_PICKAXE|_AXE|_SPADE");
		new Enchantment("ARROW_DAMAGE", 5, "BOW");
		new Enchantment("PROTECTION_ENVIRONMENTAL", 4, "_HELMET|_CHESTPLATE|_LEGGINGS|_BOOTS");
	}

	private final String name, items;
	private final int maxLevel;

	private Enchantment(String name, int maxLevel, String items) {
		this.name = name;
		this.maxLevel = maxLevel;
		this.items = items;
		BY_NAME.put(name, this);
	}

	public static Enchantment getByName(String name) { return BY_NAME.get(name); }
	public String getName() { return name; }
	public int getMaxLevel() { return maxLevel; }
	public boolean canEnchantItem(ItemStack item) { return item.getType().name().matches(".*(" + items + ")"); }

	/**
	 * Bare name, which the printed enchants listings show; Bukkit's text adds more.
	 */
	@Override
	public String toString() { return name; }
}
