// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();
	void saveConfig();
	File getDataFolder();
}
