// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Holds only five of Bukkit's colors.
	 */
	DARK_RED('4'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), RED('c');

	char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "§" + code; }
}
