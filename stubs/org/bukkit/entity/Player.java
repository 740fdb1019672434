// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;
	public boolean op;
	public Location location = new Location(0);
	public List<String> received = new ArrayList<>();

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	/**
	 * Every permission follows op alone, ignoring Bukkit's permission defaults.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { received.add(message); System.out.println(name + " <- " + message); }
	public void sendActionBar(String message) { sendMessage("[action bar] " + message); }
}
