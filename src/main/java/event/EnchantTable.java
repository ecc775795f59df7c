/*
 * Opens the item-selection GUI when a player right-clicks an enchanting table while not sneaking.
 * With Only-Admin on, only tables whose location key is in the registered list react. The
 * inventory snapshot is taken before the GUI opens, because filling the GUI reads it.
 */
package event;

import config.configvalue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

import setup.GuiSetup;
import setup.reader;

public class EnchantTable implements Listener{

	@EventHandler
	public void onClickEnchantingTable(PlayerInteractEvent e){
		Block b = e.getClickedBlock();
		Player p = e.getPlayer();
		
		if (b == null) return;
		if (p.isSneaking()) return;
		if (configvalue.pl.getConfig().getBoolean("Only-Admin")){
			if (!PlaceBreakEvent.enchantTableList().contains(configvalue.blockLocation(b))){
				return;
			}
		}
		// Only a right-click opens the GUI; a left-click still breaks the table.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && b.getType().equals(Material.ENCHANTMENT_TABLE)){
			// Cancelling stops the vanilla enchanting screen from opening.
			e.setCancelled(true);
			// Must run before openEnchantGui, since GuiSetup.item reads this player's snapshot.
			reader.readInv(p);
			openEnchantGui(p);
		}
	}
	

	public static void openEnchantGui(Player p){
		// The title must equal the translated Gui-Settings.name, because click and close handlers
		// recognise the GUI by title.
		Inventory inv = Bukkit.createInventory(p, 54, ChatColor.translateAlternateColorCodes('&', configvalue.getGuiName()));
		p.openInventory(inv);
		GuiSetup.setupGui(p);
		GuiSetup.item(p, 0);
	}
	
}
