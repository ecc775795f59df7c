/*
 * Reads plugin settings from the main config and from Enchantments.yml in the plugin's data
 * folder, and turns them into numbers, colour-translated messages and page-button items for the
 * enchanting GUI. The three static fields are set when the class is initialised, so
 * Enchantments.yml is loaded on first use of the class. Cost entries are strings holding a money
 * part and an optional level part, looked up by enchantment name and target level. The page-button
 * builders make a new ItemStack on each call, and click handling compares clicked items against
 * them with equals.
 */
package config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.legamemc.enchant.EnchantGui;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class configvalue {
	
	public static Plugin pl = EnchantGui.getPlugin(EnchantGui.class);
	public static File enchantmentsFile = new File(pl.getDataFolder(), "Enchantments.yml");
	/**
	 * Parsed from the file object above; the cost and max-level getters read from this object, not
	 * from the main config.
	 */
	public static FileConfiguration enchantments = YamlConfiguration.loadConfiguration(enchantmentsFile);
	
	//Gui
	public static String getBackground(){
		return pl.getConfig().getString("Gui-Settings.Background.material");
	}
	public static int getBackgroundData(){
		return pl.getConfig().getInt("Gui-Settings.Background.data");
	}
	public static int getBackgroundAmount(){
		return pl.getConfig().getInt("Gui-Settings.Background.quantity");
	}
	public static int getMoneyCost(String name, int elevel){
		// The value is split on the exact separator " , " and the first part is the money cost,
		// e.g. "500 , 3" under Enchantments.Cost.<name>.2 gives 500. A missing key gives null and
		// a NullPointerException, and a non-number a NumberFormatException; putEnchantments
		// catches both.
		return Integer.parseInt(enchantments.getString("Enchantments.Cost." + name + "." + elevel).split(" , ")[0]);
	}
	public static int getLevelCost(String name, int elevel){
		String level = null;
		try{
			// A value with no separator splits into one part, so index 1 throws and the level cost
			// becomes 0, e.g. "500" costs 500 money and 0 levels.
			level = enchantments.getString("Enchantments.Cost." + name + "." + elevel).split(" , ")[1];
		}catch (ArrayIndexOutOfBoundsException e){
			level = "0";
		}
		return Integer.parseInt(level);
	}
	
	public static int getMaxLevel(String name){
		// A missing name reads as 0, so any current level counts as having reached the maximum.
		return enchantments.getInt("Enchantments.MaxLevel." + name);
	}
	
	public static String getGuiName(){
		return pl.getConfig().getString("Gui-Settings.name");
	}
	
	public static String noPermission(){
		return ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Message.No-Permission"));
	}
	
	public static String notEnoughMoney(){
		return ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Message.Not-Enough-Money"));
	}
	
	public static String notEnoughLevel(){
		return ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Message.Not-Enough-Level"));
	}
	
	public static String blockLocation(Block b){
		// Builds a key such as "world-10-64-20"; EnchantTable matches it against the registered
		// table list, so both sides must build it this same way.
		return b.getWorld().getName()+"-"+b.getX()+"-"+b.getY()+"-"+b.getZ();
	}
	
	public static ItemStack prePage(){
		String path = "Gui-Settings.previous-page-item.";
		// The configured data value is cast to byte and passed as the legacy item data.
		ItemStack pre = new ItemStack(Material.matchMaterial(pl.getConfig().getString(path+"item")), pl.getConfig().getInt(path+"quantity"), (byte) pl.getConfig().getInt(path+"data"));
		ItemMeta preMeta = pre.getItemMeta();
		List<String> lore = new ArrayList<>();
		// Each lore line gets '&' colour codes translated before being set on the meta.
		for (String n : pl.getConfig().getStringList(path + "lore")){
			lore.add(ChatColor.translateAlternateColorCodes('&', n));
		}
		preMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString(path+"display-name")));
		preMeta.setLore(lore);
		pre.setItemMeta(preMeta);
		return pre;
	}
	
	public static ItemStack nextPage(){
		String path = "Gui-Settings.next-page-item.";
		// Same layout as prePage, read from the next-page-item section.
		ItemStack next = new ItemStack(Material.matchMaterial(pl.getConfig().getString(path+"item")), pl.getConfig().getInt(path+"quantity"), (byte) pl.getConfig().getInt(path+"data"));
		ItemMeta nextMeta = next.getItemMeta();
		List<String> lore = new ArrayList<>();
		for (String n : pl.getConfig().getStringList(path + "lore")){
			lore.add(ChatColor.translateAlternateColorCodes('&', n));
		}
		nextMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString(path+"display-name")));
		nextMeta.setLore(lore);
		next.setItemMeta(nextMeta);
		return next;
	}

}
