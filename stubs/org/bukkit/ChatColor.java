// Stand-in for the Bukkit API's ChatColor: a colour prints as its code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
