// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	RED;

	@Override
	public String toString() { return "\u00a7c"; }

	public static String translateAlternateColorCodes(char altChar, String text) {
		// Letter case kept, unlike Bukkit.
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(altChar + "") + "([0-9a-fk-or])", "\u00a7$1");
	}
}
