// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta = new Meta();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() { return type; }
	public int getTypeId() { return type.getId(); }
	public int getAmount() { return amount; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }
	/**
	 * Live meta; Bukkit returns a copy, and null for AIR.
	 */
	public ItemMeta getItemMeta() { return meta; }
	/**
	 * Live map; Bukkit's is unmodifiable.
	 */
	public Map<Enchantment, Integer> getEnchantments() { return ((Meta) meta).enchants; }
	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) { getEnchantments().putAll(enchantments); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	/** Throws for a level above the maximum or an item that the enchantment does not suit. */
	public void addEnchantments(Map<Enchantment, Integer> enchantments) {
		for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
			if (e.getValue() > e.getKey().getMaxLevel() || !e.getKey().canEnchantItem(this)) throw new IllegalArgumentException(e + " on " + type);
			getEnchantments().put(e.getKey(), e.getValue());
		}
	}

	@Override
	public boolean equals(Object o) {
		ItemStack i = o instanceof ItemStack ? (ItemStack) o : null;
		return i != null && type == i.type && amount == i.amount && data == i.data && meta.equals(i.meta);
	}

	static class Meta implements EnchantmentStorageMeta {
		private String name;
		private List<String> lore = new ArrayList<>();
		private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>(), stored = new LinkedHashMap<>();

		public boolean hasDisplayName() { return name != null; }
		public String getDisplayName() { return name; }
		public void setDisplayName(String name) { this.name = name; }
		/**
		 * Empty, not Bukkit's null, when there is no lore.
		 */
		public List<String> getLore() { return lore; }
		public void setLore(List<String> lore) { this.lore = lore; }
		public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }
		public Map<Enchantment, Integer> getStoredEnchants() { return stored; }

		public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
			// Flag ignored; Bukkit checks the level when the flag is false and reports whether
			// anything changed.
			stored.put(enchantment, level);
			return true;
		}

		@Override
		public boolean equals(Object o) {
			Meta m = o instanceof Meta ? (Meta) o : null;
			return m != null && Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && stored.equals(m.stored);
		}
	}
}
