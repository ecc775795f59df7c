/*
 * Enables the plugin in a fixed order. It needs a Vault economy provider, which it stores in the
 * public static econ. It then makes sure config.yml and Enchantments.yml exist in the data folder,
 * and only after that registers the four listeners.
 */
package net.legamemc.enchant;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import event.EnchantTable;
import event.GuiClickEvent;
import event.PlaceBreakEvent;
import setup.reader;

public class EnchantGui extends JavaPlugin{
	
	public static Economy econ = null;

	@Override
	public void onEnable(){
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		// Without a provider the plugin disables itself and returns before any file is written or
		// any listener is registered.
		if (rsp == null){
			getLogger().severe("Vault's economy is missing, disabling EnchantGui.");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		econ = rsp.getProvider();
		// before the listeners: configvalue reads Enchantments.yml when it loads
		saveDefaultConfig();
		if (!new File(getDataFolder(), "Enchantments.yml").exists()){
			saveResource("Enchantments.yml", false);
		}
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new EnchantTable(), this);
		pm.registerEvents(new GuiClickEvent(), this);
		pm.registerEvents(new PlaceBreakEvent(), this);
		pm.registerEvents(new reader(), this);
	}
}
