// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.*;

/**
 * Extends no HumanEntity, unlike Bukkit's Player.
 */
public interface Player {
	boolean isSneaking();
	Inventory getInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	InventoryView getOpenInventory();
	void sendMessage(String message);
	int getLevel();
	void setLevel(int level);
	boolean hasPermission(String name);
	UUID getUniqueId();
}
