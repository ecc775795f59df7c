/*
 * Records enchanting tables that holders of enchantgui.admin place in the config's Enchant-Tables
 * list, and guards those blocks. Breaking a listed block without that permission is cancelled with
 * the no-permission message, while a permitted break removes its entry. Each change rereads the
 * list, edits it and saves it straight back to config.yml.
 */
package event;

import config.configvalue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceBreakEvent implements Listener{

	// The location keys of the tables that admins placed.
	public static List<String> enchantTableList(){
		return configvalue.pl.getConfig().getStringList("Enchant-Tables");
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		if (e.getBlock().getType().equals(Material.ENCHANTMENT_TABLE) && e.getPlayer().hasPermission("enchantgui.admin")){
			List<String> list = enchantTableList();
			list.add(configvalue.blockLocation(e.getBlock()));
			saveList(list);
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		List<String> list = enchantTableList();
		// Unlisted blocks break freely, including tables that were placed without the permission.
		if (!list.contains(configvalue.blockLocation(e.getBlock()))) return;
		if (!e.getPlayer().hasPermission("enchantgui.admin")){
			e.setCancelled(true);
			e.getPlayer().sendMessage(configvalue.noPermission());
			return;
		}
		list.remove(configvalue.blockLocation(e.getBlock()));
		saveList(list);
	}
	
	private static void saveList(List<String> list){
		configvalue.pl.getConfig().set("Enchant-Tables", list);
		configvalue.pl.saveConfig();
	}
}
