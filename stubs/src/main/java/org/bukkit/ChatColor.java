// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	RED;

	@Override
	public String toString() { return "\u00a7c"; }

	/** altChar before a code 0-9, a-f, k-o or r becomes the section sign. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(altChar + "") + "([0-9a-fk-or])", "\u00a7$1");
	}
}
