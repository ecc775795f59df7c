// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory clicked;
	private final ItemStack current;

	/**
	 * Bukkit derives these from an InventoryView and slot.
	 */
	public InventoryClickEvent(Player who, Inventory clicked, ItemStack current) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
	}

	public Player getWhoClicked() { return who; }
	public Inventory getClickedInventory() { return clicked; }
	public ItemStack getCurrentItem() { return current; }
}
