// Bukkit API stand-in.
package org.bukkit.inventory;

/** An open inventory. Unlike Inventory.getItem, an empty slot reads as an AIR stack. */
public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) { this.top = top; }
	public Inventory getTopInventory() { return top; }
	public void setItem(int slot, ItemStack item) { top.setItem(slot, item); }

	public ItemStack getItem(int slot) {
		ItemStack item = top.getItem(slot);
		return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
	}
}
