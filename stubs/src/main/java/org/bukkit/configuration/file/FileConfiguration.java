// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration implements ConfigurationSection {
	private final Map<String, Object> map;

	FileConfiguration(Map<String, Object> map) { this.map = map; }

	private Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	/**
	 * Ignores deep and gives only the top-level keys, whereas Bukkit lists nested paths when deep
	 * is true.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	/** Always an ArrayList, empty where the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) for (Object item : (List<?>) get(path)) list.add(String.valueOf(item));
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map ? new YamlConfiguration((Map<String, Object>) get(path)) : null;
	}

	/** Into an existing section; a null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		// Bukkit creates missing sections; here a missing parent leaves m null, so the put or
		// remove throws.
		Map<String, Object> m = dot < 0 ? map : (Map<String, Object>) get(path.substring(0, dot));
		if (value == null) m.remove(path.substring(dot + 1));
		else m.put(path.substring(dot + 1), value);
	}

	public void save(File file) throws IOException {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml().dump(map, out);
		}
	}
}
