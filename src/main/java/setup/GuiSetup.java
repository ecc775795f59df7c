/*
 * Fills the two 54-slot screens: the item-selection GUI and the per-item enchanting screen.
 * setupGui lays a background frame with four seven-slot rows left empty; item pages the reader
 * snapshot into those rows; onEnchant redraws the frame, puts the chosen item at slot 13 and fills
 * from slot 28 one enchanted book per configured enchantment the item accepts. Prices and level
 * limits come from configvalue, and el is shared static state rebuilt on each onEnchant. Every
 * method draws into the view the player currently has open, so the target inventory must be opened
 * first.
 */
package setup;

import config.configvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.legamemc.enchant.EnchantGui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GuiSetup {
	
	static Plugin pl = configvalue.pl;
	
	/**
	 * Built fresh on each call; callers detect background slots by equals against this.
	 */
	public static ItemStack background(){
		return new ItemStack(Material.matchMaterial(configvalue.getBackground()),configvalue.getBackgroundAmount(),(byte) configvalue.getBackgroundData());
	}
	
	public static void setupGui(Player p){
		InventoryView view = p.getOpenInventory();
		
		for (int k = 0; k <= 53; k++){
			// Slots 10-16, 19-25, 28-34 and 37-43 become empty, 28 in all; the top and bottom rows
			// and the row-end columns, e.g. 9, 17, 18, 26, get background.
			if ((k > 9 && k < 17) || (k > 18 && k < 26) || (k > 27 && k < 35) || (k > 36 && k < 44)){
				view.setItem(k, new ItemStack(Material.AIR));
			}
			else{
				view.setItem(k, background());
			}
		}
	}
	
	public static ItemStack noItemFound(){
		int itemData = pl.getConfig().getInt("Gui-Settings.no-item-found.data");
		int amount = pl.getConfig().getInt("Gui-Settings.no-item-found.quantity");
		List<String> lore = pl.getConfig().getStringList("Gui-Settings.no-item-found.lore");
		
		ItemStack error = new ItemStack(Material.matchMaterial(pl.getConfig().getString("Gui-Settings.no-item-found.material")), amount, (byte) itemData);
		
		ItemMeta meta = error.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Gui-Settings.no-item-found.display-name")));
		ArrayList<String> cLore = new ArrayList<String>();
		for(String n : lore){
			cLore.add(ChatColor.translateAlternateColorCodes('&', n));		
		}
		meta.setLore(cLore);
		error.setItemMeta(meta);
		
		return error;
	}
	
	public static void item(Player p, int num){
		InventoryView view = p.getOpenInventory();
		// Slot 10 is the first empty slot of the frame.
		int a = 10;
		
		// With an empty snapshot only the no-item marker is shown at slot 22, and no page button
		// is added.
		if (reader.itemList.get(p).isEmpty()){
			view.setItem(22, noItemFound());
			return;
		}
		
		for (int o = 0; o <= 53; o++){
			// Clears everything that is not background, including a page button left from the
			// previous page.
			if (!view.getItem(o).equals(background())){
				view.setItem(o, null);
			}
		}
		for (int i = num; i < reader.itemList.get(p).size(); i++){
			// Background slots are skipped without advancing a, so once a reaches 44 the rest of
			// the list is not placed; a page shows 28 entries, e.g. num 28 shows entries 28 to 55.
			if (!view.getItem(a).equals(background())){
				
				view.setItem(a, (reader.itemList.get(p).get(i)));
				a++;
				
				// skip the border slots at the row ends
				if (a == 17 || a == 26 || a == 35){
					a++;
					a++;
				}
			}
		}
		// The next-page button appears only when the list has more than one page, 28 entries.
		if (reader.itemList.get(p).size() > 28){
			view.setItem(53, configvalue.nextPage());
		}
	}
	

	public static void onEnchant(Player p, ItemStack item){
		InventoryView view = p.getOpenInventory();
		
		// Refreshes el from Enchantments.yml before books are built, so the offered list follows
		// the file.
		addEnchantName();
		setupGui(p);
		// Set after setupGui, which would otherwise overwrite slot 13 with background.
		view.setItem(13, item);
		putEnchantments(p, item);
	}
	
	public static List<Enchantment> el = new ArrayList<>();
	
	public static void addEnchantName(){
		el.clear();
		// Keys of this section decide which enchantments are offered and in what order; they are
		// looked up as Bukkit enchantment names.
		ConfigurationSection cs = configvalue.enchantments.getConfigurationSection("Enchantments.MaxLevel");
		for (String key : cs.getKeys(false)){
			el.add(Enchantment.getByName(key));
		}
	}

	public static void putEnchantments(Player p, ItemStack item){
		InventoryView view = p.getOpenInventory();
		
		// Books start at slot 28 and go across the empty rows left by setupGui.
		int s = 28;
		for (int i = 0; i < el.size(); i++){


			if (el.get(i).canEnchantItem(item)){
				ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
				List<String> clore = pl.getConfig().getStringList("Gui-Settings.Enchantments-lore");
				ArrayList<String> lore = new ArrayList<>();
				EnchantmentStorageMeta em = (EnchantmentStorageMeta) book.getItemMeta();
				// The book holds the enchantment at the level the next purchase would give; true
				// lets that level exceed the enchantment's normal limit.
				em.addStoredEnchant(el.get(i), nextEnchantmentLevel(item, el.get(i).getName()), true);
				
				// Below the maximum the lore shows prices; otherwise it shows the max-level line,
				// which the click handler checks to refuse a purchase.
				if (getToolEnchantmentLevel(item, el.get(i).getName()) < configvalue.getMaxLevel(el.get(i).getName())){
					try{
						int money = configvalue.getMoneyCost(el.get(i).getName(), nextEnchantmentLevel(item, el.get(i).getName()));
						int level = configvalue.getLevelCost(el.get(i).getName(), nextEnchantmentLevel(item, el.get(i).getName()));
						for (String n : clore){
							// Placeholders are replaced after colour translation; the balance is
							// printed as the economy's double value.
							lore.add(ChatColor.translateAlternateColorCodes('&', n).replace("{PLAYER_MONEY}", (EnchantGui.econ.getBalance(p))+"").replace("{PLAYER_LEVEL}", (p.getLevel())+"").replace("{MONEY}", money+"").replace("{LEVEL}", level+""));

						}
						
						em.setLore(lore);
					} catch(NullPointerException e){
						Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + el.get(i).getName() + " level: " + nextEnchantmentLevel(item, el.get(i).getName()) + " is not found in Enchantments.yml!" );
						lore.add(ChatColor.translateAlternateColorCodes('&', "&cError, please check console"));
						em.setLore(lore);
					} catch (java.lang.NumberFormatException e){
						Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + el.get(i).getName() + " level cost is not valid!" );
						lore.add(ChatColor.translateAlternateColorCodes('&', "&cError, please check console"));
						em.setLore(lore);
					}
				}
				else{
					lore.add(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Gui-Settings.enchantment-reached-max-level")));
					em.setLore(lore);
				}
				book.setItemMeta(em);
				view.setItem(s, book);
				s++;
				// After slot 34 the next book goes to 37, past the two border slots.
				if (s == 35){
					s++;
					s++;
				}
			}
		}
	}
	
	public static boolean canEnchantItem_(ItemStack item){
		return true;
		
	}
	
	/**
	 * Returns 1 for an absent enchantment, else the current level plus one, held at the current
	 * level once the configured maximum is reached; with max 3, levels 0, 2 and 3 give 1, 3 and 3.
	 * With no max configured, 0 >= 0 holds and an absent enchantment gives 0.
	 */
	public static int nextEnchantmentLevel(ItemStack item, String name){
		int level = 1;
		
		if (item.getItemMeta().hasEnchant(Enchantment.getByName(name))){
			level = getToolEnchantmentLevel(item, name) + 1;
		}
		if (getToolEnchantmentLevel(item, name) >= configvalue.getMaxLevel(name)){ 
			level = getToolEnchantmentLevel(item, name);
		}
		return level;
	}
	
	/**
	 * Reads the level from the item's enchantment map, 0 when the item lacks it.
	 */
	public static int getToolEnchantmentLevel(ItemStack i, String name){
		int eclevel = 0;
		if (i.getItemMeta().hasEnchant(Enchantment.getByName(name))){
			eclevel = i.getEnchantments().get(Enchantment.getByName(name));
		}
		
		return eclevel;
	}
	
	public void reset(UUID uuid){
		Player p = Bukkit.getPlayer(uuid);
		p.getUniqueId();
	}
}
