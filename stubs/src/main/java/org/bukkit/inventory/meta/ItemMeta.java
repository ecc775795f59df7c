// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
	boolean hasEnchant(Enchantment enchantment);
}
