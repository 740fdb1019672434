/*
 * Shows a message on a player's action bar after turning every & into §.
 */
package me.talbero.estaff;

import org.bukkit.entity.Player;

public class PacketUtils {
	
	public static void sendActionBar(Player p, String message){
		p.sendActionBar(message.replaceAll("&", "§"));
	}
}
