// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** The stand-in server's loading step. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		PLUGINS.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(PLUGINS.get(type)); }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }
	public void onEnable() { }

	public FileConfiguration getConfig() {
		// Reads only the data folder's file; Bukkit also adds the bundled config.yml as defaults
		// for absent keys.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Bukkit logs this failure rather than throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (file.exists() && !replace) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
