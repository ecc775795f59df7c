// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Overwrites any earlier server; Bukkit throws when set twice.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static Inventory createInventory(Player owner, int size, String title) { return server.createInventory(owner, size, title); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
}
