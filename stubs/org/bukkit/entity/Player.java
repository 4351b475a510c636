// Stand-in for the Bukkit API's Player: what he is sent is printed.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Every permission follows op status here, unlike Bukkit.
	 */
	public boolean hasPermission(String name) { return op; }

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
