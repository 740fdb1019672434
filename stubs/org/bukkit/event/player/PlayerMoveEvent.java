// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, it cannot be cancelled.
 */
public class PlayerMoveEvent {
	Player player;
	Location to;

	public PlayerMoveEvent(Player player, Location to) { this.player = player; this.to = to; }
	public Player getPlayer() { return player; }
	public Location getFrom() { return player.location; }
	public Location getTo() { return to; }
	public void setTo(Location to) { this.to = to; }
}
