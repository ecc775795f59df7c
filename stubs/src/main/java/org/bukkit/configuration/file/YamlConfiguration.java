// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<String, Object> map) { super(map); }

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Malformed YAML throws from load, whereas Bukkit logs it and returns an empty
		// configuration.
		Object tree = new Yaml().load(reader);
		return new YamlConfiguration(textKeys(tree instanceof Map ? (Map<?, ?>) tree : new LinkedHashMap<>()));
	}

	/** Keys such as the levels under Enchantments.Cost become text for the dotted paths. */
	private static Map<String, Object> textKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((k, v) -> result.put(String.valueOf(k), v instanceof Map ? textKeys((Map<?, ?>) v) : v));
		return result;
	}
}
