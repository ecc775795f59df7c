// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;

public interface Server {
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	ServicesManager getServicesManager();
	Inventory createInventory(Player owner, int size, String title);
	Player getPlayer(UUID id);
}
