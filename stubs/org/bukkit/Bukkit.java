// Stand-in for the Minecraft server and the Bukkit API's Bukkit class.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	Map<String, Player> players = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map<String, Object> description;
	JavaPlugin plugin;

	public Bukkit(File folder) throws Exception {
		server = this;
		Yaml yaml = new Yaml();
		description = yaml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.configFile = new File(folder, description.get("name") + "/config.yml");
		if (plugin.configFile.exists()) plugin.getConfig().putAll(yaml.load(String.join("\n", Files.readAllLines(plugin.configFile.toPath()))));
		plugin.onEnable();
	}

	public static Bukkit getServer() { return server; }
	public Logger getLogger() { return Logger.getLogger("Minecraft"); }
	public Bukkit getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * An unknown name makes a new player; Bukkit's getPlayer gives null for anyone offline.
	 */
	public Player getPlayer(String name) { return players.computeIfAbsent(name, Player::new); }

	public void chat(Player player, String message) throws Exception {
		if (message.startsWith("/")) {
			String[] words = message.substring(1).split(" ");
			Map<String, Map<String, List<String>>> commands = (Map) description.get("commands");
			for (String name : commands.keySet()) {
				if (name.equals(words[0]) || commands.get(name).get("aliases").contains(words[0])) {
					// The result of onCommand is dropped; Bukkit shows usage when it is false.
					plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Each handler gets every chat event whatever its parameter; Bukkit matches
				// handlers to their event type.
				if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
			}
		}
		if (!event.isCancelled()) System.out.println("<" + player.getName() + "> " + message);
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 2);
			if (words.length < 2) continue;
			if (words[0].equals("op")) server.getPlayer(words[1]).setOp(true);
			else server.chat(server.getPlayer(words[0]), words[1]);
		}
	}
}
