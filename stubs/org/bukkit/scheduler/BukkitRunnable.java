// Stand-in for the Bukkit API's BukkitRunnable: 20 ticks a second.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
	/**
	 * Tasks run on a daemon timer thread, not Bukkit's main thread.
	 */
	private static final Timer timer = new Timer(true);

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		timer.schedule(this, delay * 50, period * 50);
	}
}
