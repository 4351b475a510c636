/*
 * Blocks a chat message that repeats, ignoring case, the player's last accepted message, and
 * limits each player to one message per configured cooldown. The async chat handler and the
 * once-per-second timer both lock this plugin instance while they change the shared per-player
 * maps. The command only flips the flag that turns the repeat check on or off.
 */
package me.DeadEnd78.NullRepeat;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
		
		/**
		 * Holds each player's last message that differed from the one before it; a repeat leaves
		 * the stored text unchanged.
		 */
		HashMap<Player, String> lastmsg = new HashMap<Player, String>();
		/**
		 * Seconds left before the player may chat again; while a key is present, that player is
		 * still cooling down.
		 */
		HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();
		HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<Player, BukkitRunnable>();
		public boolean on =  true;
		
		
	public void onEnable() {
		getConfig().addDefault("bypass-msg", "You have bypassed NullRepeat!");
		getConfig().addDefault("repeat-msg", "You cannot repeat this message!");
		getConfig().addDefault("bypass-msg-on", true);
		getConfig().addDefault("chat-cooldown-in-seconds", "1");
		getConfig().addDefault("chat-cooldown-on", true);
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		Bukkit.getServer().getLogger().warning("[NullRepeat] REMEMBER: For a player to BYPASS this plugin they need OP or nullrepeat.bypass [This is not an error!]");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Synchronized because chat events arrive off the main thread while the cooldown timer runs on
	 * it.
	 */
	@EventHandler
	public synchronized void playerChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// Repeat checking happens only inside this branch, so with chat-cooldown-on set to false
		// every message passes unchecked.
		if(!cooldown.containsKey(p) && getConfig().getBoolean("chat-cooldown-on")){
			cooldown.put(p, getConfig().getInt("chat-cooldown-in-seconds"));
			cooldown(p);
		if(lastmsg.containsKey(p)){
			if(e.getMessage().equalsIgnoreCase(lastmsg.get(p))){
					if(on){
						// Bypassing players see a notice, but their repeated message still goes
						// through.
						if(p.isOp() || p.hasPermission("nullrepeat.bypass")){
							if(getConfig().getBoolean("bypass-msg-on")){
								p.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + ChatColor.GREEN + getConfig().get("bypass-msg"));
							}
							
							}else{
								p.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + ChatColor.DARK_RED + getConfig().get("repeat-msg"));
								e.setCancelled(true);
						}
					}
			}else{
				lastmsg.put(p, e.getMessage());
			}
		}else{
			lastmsg.put(p, e.getMessage());
		  }
		}
		else if(getConfig().getBoolean("chat-cooldown-on")){
		p.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + ChatColor.GREEN + "You must wait " +  cooldown.get(p) + " seconds before you may chat again.");
		e.setCancelled(true);
		}
	}

	private void cooldown(Player p) {
		cooldownTask.put(p, new BukkitRunnable(){
			@Override
			public void run() {
				synchronized(Main.this){
				// Runs once per second, with a 20-tick delay and period; with a 3-second cooldown
				// the count goes 3, 2, 1, 0, and the entry is removed on the third run.
				cooldown.put(p, cooldown.get(p) - 1);
				if(cooldown.get(p) <= 0){
					cooldown.remove(p);
					cooldownTask.remove(p);
					this.cancel();
				}
				}
			  }
		});
		cooldownTask.get(p).runTaskTimer(this, 20, 20);
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Both labels lead to the same toggle handling.
		if (label.equalsIgnoreCase("nullrepeat") || label.equalsIgnoreCase("nr")) {
			if (args.length == 1) {
				if(args[0].equalsIgnoreCase("toggle")){
					if(sender.hasPermission("nullrepeat.toggle")){
						if(on){
							on = false;
							sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + "NullRepeat toggled off");

							}
							else{
								on = true;
								sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + "NullRepeat toggled on");

							}
						}else{
							sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + "Access denied.");

						}
					 }else{
						sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " +  ChatColor.RED + "Error: Usage /nr toggle");	 
				 }
				}else{
						sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.RED + "NullRepeat" + ChatColor.GREEN + "] " + ChatColor.RED + "Error: Usage /nr toggle");
			  }
		}

		// Returning true stops Bukkit from printing the command's usage text, since this method
		// sends its own.
		return true;
		}
}
