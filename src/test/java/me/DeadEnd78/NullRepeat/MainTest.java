/*
 * Runs the plugin inside the stub server with standard output captured, so each test can read
 * which chat lines were broadcast and what each player was sent.
 */
package me.DeadEnd78.NullRepeat;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	File folder = Files.createTempDirectory("plugins").toFile();
	Bukkit server;

	public MainTest() throws Exception {
		System.setOut(new PrintStream(out));
		server = new Bukkit(folder);
	}

	String said(String name, String message) throws Exception {
		out.reset();
		server.chat(server.getPlayer(name), message);
		return out.toString();
	}

	void refused(String name, String message, String why) throws Exception {
		// The pattern allows no "<", so it passes only if no chat line was broadcast and the
		// reason was printed.
		assertTrue(said(name, message).matches("[^<]*" + why + "[^<]*"));
	}

	@Test
	public void chat() throws Exception {
		assertTrue(new File(folder, "NullRepeat/config.yml").exists());
		assertTrue(said("alice", "hello").contains("<alice> hello"));
		refused("alice", "hello", "You must wait 1 seconds");
		server.getPlayer("bob").setOp(true);
		said("bob", "hey");
		// Waits past the one-second cooldown, so the next refusal must come from the repeat check.
		Thread.sleep(1500);
		refused("alice", "HELLO", "You cannot repeat");
		// (?s) lets the match cross lines, since the bypass notice prints before the chat line.
		assertTrue(said("bob", "hey").matches("(?s).*bypassed.*<bob> hey.*"));
	}

	@Test
	public void toggle() throws Exception {
		refused("alice", "/nr toggle", "Access denied.");
		refused("alice", "/nr", "Error: Usage /nr toggle");
		server.getPlayer("bob").setOp(true);
		assertTrue(said("bob", "/nullrepeat toggle").contains("toggled off"));
		said("alice", "hi");
		Thread.sleep(1500);
		// Passing after the cooldown shows the repeat check was switched off.
		assertTrue(said("alice", "hi").contains("<alice> hi"));
	}
}
