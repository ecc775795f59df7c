package event;

import config.configvalue;

import java.util.HashMap;
import java.util.Map;

import net.legamemc.enchant.EnchantGui;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.Plugin;

import setup.GuiSetup;
import setup.reader;

public class GuiClickEvent implements Listener{
	
	/**
	 * Per-player state. A player who has an entry in selectedItem has their clicks routed through
	 * selectEnchant, until they close the enchanting inventory (onClose).
	 */
	public static HashMap<Player,ItemStack> selectedItem = new HashMap<Player, ItemStack>();
	public static HashMap<Player,Integer> selectedItemSlot = new HashMap<Player, Integer>();
	public static HashMap<Player, String> eInv = new HashMap<>();
	public EconomyResponse r;
	static Plugin pl = configvalue.pl;


	@EventHandler
	public void selectItem(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		Inventory inv = e.getClickedInventory();
		
		if (inv == null) return;
		
		// While a snapshot exists for the player, that is while the GUI is open, every click is
		// cancelled, including clicks in their own inventory.
		if (reader.itemList.containsKey(p)){
		   e.setCancelled(true);
		   if (inv.getName().equals(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Gui-Settings.name")))) {
				// Page buttons are matched against freshly built copies. The second page starts at
				// list index 28, right after the 28 items of the first.
				if (item.equals(configvalue.nextPage())){
					GuiSetup.item(p, 28);
					inv.setItem(53, GuiSetup.background());
					inv.setItem(45, configvalue.prePage());
					return;
				}
				if (item.equals(configvalue.prePage())){
					GuiSetup.item(p, 0);
					inv.setItem(45, GuiSetup.background());
					inv.setItem(53, configvalue.nextPage());
					return;
				}
				if (item.equals(GuiSetup.background()) || item.equals(GuiSetup.noItemFound()) || item.getType().equals(Material.AIR))
					return;
				
				selectedItem.put(p, item);
				// The title is also stored in eInv so that selectEnchant can recognise this
				// inventory. It is cut to 32 characters, as older servers throw for longer titles.
				String title = ChatColor.translateAlternateColorCodes('&', "&9Enchanting ") + getItemName(item);
				if (title.length() > 32) title = title.substring(0, 32);
				Inventory enchantInv = Bukkit.createInventory(p, 54, title);
				p.closeInventory();
				p.openInventory(enchantInv);
				
				eInv.put(p, title);
				
				// Finds the item's slot in the player's inventory. With identical stacks, the
				// lowest slot wins and later receives the result.
				for (int i = 0; i <= 40; i++){
					if (p.getInventory().getItem(i) != null){
						if (p.getInventory().getItem(i).equals(item)){
							selectedItemSlot.put(p, i);
							break;
						}
					}
				}
				GuiSetup.onEnchant(p, selectedItem.get(p));
		    }
	    }
	}
	// Closing the GUI drops the snapshot. selectItem closes it before opening the enchanting
	// inventory, so the selection goes only when that one closes.
	@EventHandler
	public void onClose(InventoryCloseEvent e){
		String name = e.getInventory().getName();
		if (name.equals(ChatColor.translateAlternateColorCodes('&', configvalue.getGuiName()))) reader.itemList.remove(e.getPlayer());
		if (name.equals(eInv.get(e.getPlayer()))) selectedItem.remove(e.getPlayer());
	}
	public Map<Enchantment,Integer> getEnchantments(){
		return null;
	}

	@EventHandler
	public void selectEnchant(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		Inventory inv = e.getClickedInventory();
		
		if (inv == null) return;
		if (selectedItem.containsKey(p)){
		   e.setCancelled(true);
			ItemStack pItem = selectedItem.get(p);

			if (inv.getName().equals(eInv.get(p))) {
				if (!item.getType().equals(Material.ENCHANTED_BOOK))
					return;
				
				EnchantmentStorageMeta em = (EnchantmentStorageMeta) item.getItemMeta();
				
				// Books at max level carry this lore line, and clicking them does nothing.
				if (item.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Gui-Settings.enchantment-reached-max-level")))){
					return;
				}
				// Each book from putEnchantments stores a single enchantment. Money is checked
				// first, then levels, and both are charged only when both suffice.
				for (Enchantment n : em.getStoredEnchants().keySet()){
					int money = configvalue.getMoneyCost(n.getName(), GuiSetup.nextEnchantmentLevel(pItem, n.getName()));
					int level = configvalue.getLevelCost(n.getName(), GuiSetup.nextEnchantmentLevel(pItem, n.getName()));
					
					if (EnchantGui.econ.getBalance(p) >= money){
						if (p.getLevel() >= level){
							r = EnchantGui.econ.withdrawPlayer(p, money);
							p.setLevel(p.getLevel() - level );
						}
						else{
							p.sendMessage(configvalue.notEnoughLevel());
							return;
						}
					}
					else{
						p.sendMessage(configvalue.notEnoughMoney());
						return;
					}
				}
				try {
					// addEnchantments throws for levels above the enchantment's own maximum or for
					// unsuitable items. The unsafe variant then applies them anyway, so MaxLevel
					// values above vanilla still work.
					pItem.addEnchantments(em.getStoredEnchants());
				}
				catch (java.lang.IllegalArgumentException e1) {
					pItem.addUnsafeEnchantments(em.getStoredEnchants());
				}
				// Overwrites the stack in the remembered slot with the enchanted item.
				p.getInventory().setItem(selectedItemSlot.get(p), pItem);
				// Clears the selection so later clicks no longer go through selectEnchant.
				selectedItem.remove(p);
				p.closeInventory();
		    }
		}
	}
	/**
	 * Without a display name, the material name is used: DIAMOND_SWORD gives "diamond sword " with
	 * a trailing space.
	 */
	public String getItemName(ItemStack item) {
		String[] name = null;
		String s = "";
		if (!item.getItemMeta().hasDisplayName()){
			name = (item.getType().toString().toLowerCase()).split("_");
			for (int i = 0; i < name.length; i++)
				s += name[i] + " ";
			return s;
		}
		s = item.getItemMeta().getDisplayName();
		return s;
	}
}
