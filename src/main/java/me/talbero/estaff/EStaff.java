/*
 * Bukkit plugin that freezes players in place and routes chat either to a staff-only channel or to
 * everyone, with a bad-word check. Commands fill shared lists: frozen holds player names and is
 * read by the move handler, while staffChatPlayers holds Player objects and is read by the chat
 * handler and by a repeating reminder task. onEnable must run first so that config defaults are
 * saved and the handlers are registered.
 */
package me.talbero.estaff;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EStaff extends JavaPlugin implements Listener {

	

	
	/**
	 * Keyed by name, so freeze state is matched through getName rather than by the Player object.
	 */
	ArrayList<String> frozen = new ArrayList<String>();
	ArrayList<Player> staffChatPlayers = new ArrayList<Player>();
	ArrayList<Player> specialChatPlayers = new ArrayList<Player>();
	ArrayList<Player> otherChatPlayers = new ArrayList<Player>();
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if(frozen.contains(p.getName())){
			// Resetting the destination to the origin keeps the player in place, and the message
			// repeats on every move attempt while frozen.
			event.setTo(event.getFrom());
			p.sendMessage(ChatColor.GRAY + "[" +ChatColor.RED + "EStaff" + ChatColor.GRAY +"]"+ ChatColor.DARK_RED + " You are frozen!");
		}
	}
	
	@EventHandler
	public void playerChatEvent(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(staffChatPlayers.contains(p)){
			String staff = this.getConfig().getString("StaffChatPrefix");
			// Turns the config's & colour codes into Minecraft § formatting codes before use.
			staff = staff.replaceAll("&", "§" );
			// Cancelling stops the normal broadcast, and the loop then sends the message only to
			// the members of staffChatPlayers, which include the sender.
			e.setCancelled(true);
			for(Player player: this.staffChatPlayers){
				player.sendMessage(staff + ChatColor.GRAY + p.getName() + ChatColor.RED + " >> " + e.getMessage());
			}
		}else{
			e.setCancelled(true);
			// Words are split on single spaces and lowercased, so the config list must hold
			// lowercase entries, and a word with attached punctuation such as "word!" does not
			// match "word". A match returns before the broadcast below, so only the sender sees
			// the warning.
			for(String word: e.getMessage().split(" ")){
				List<String> badWords = this.getConfig().getStringList("bad words");
				if(badWords.contains(word.toLowerCase())){
					e.setCancelled(true);
					e.getPlayer().sendMessage( ChatColor.DARK_GRAY +this.getConfig().getString("Prefix") + ChatColor.DARK_RED + " Dont curse!");
					return;
		}
			
			
		}
			// With the event cancelled, the message reaches every online player only through this
			// loop, using GlobalChatPrefix.
			for(Player all: Bukkit.getOnlinePlayers()){
				String global = this.getConfig().getString("GlobalChatPrefix");
				global = global.replaceAll("&", "§" );
				all.sendMessage(global + ChatColor.GRAY + p.getName() + ChatColor.RED + " >> " + e.getMessage());
				
			}
	}
				
	}
	@Override
	public void onEnable(){
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		// Remind players in a special chat mode every 40 ticks
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){ 
			@Override
			public void run(){
				for(Player p : Bukkit.getOnlinePlayers()){
					
					if(staffChatPlayers.contains(p)){
						PacketUtils.sendActionBar(p, "&6You are now in chat Staff");
					}
					if(specialChatPlayers.contains(p)){
						PacketUtils.sendActionBar(p, "&6You are now in chat Special");
					}
				}
				
			}
		}, 0L, 40L);
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player senderPlayer = sender instanceof Player ? (Player) sender : null;
		
		if (cmd.getName().equalsIgnoreCase("freeze")) {
			if (!(sender.hasPermission("est.freeze"))) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			if(args.length == 0){
				sender.sendMessage( this.getConfig().getString("Prefix") + ChatColor.DARK_RED + "Please Specify a player");
				return true;
				
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);

			if(target == null){
				sender.sendMessage(this.getConfig().getString("Prefix") + ChatColor.DARK_RED + "Cannot find player " + args[0]);
				return true;
			}
			
			// Running freeze twice on the same target toggles its state: the first call adds the
			// name and the second removes it.
			if (frozen.contains(target.getName())) {
				frozen.remove(target.getName());
				sender.sendMessage(this.getConfig().getString("Prefix") + ChatColor.GREEN + target.getDisplayName()+" Has been unfrozen" );
				
				return true;
		}
			frozen.add(target.getName());

		sender.sendMessage(this.getConfig().getString("Prefix") + ChatColor.GREEN + target.getDisplayName()+" Has been frozen" );
		return true;

	
		}
		
		
		if (cmd.getName().equalsIgnoreCase("staffchat")) {
			if (senderPlayer == null || !(sender.hasPermission("est.staffchat"))) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			// The contains check keeps one entry per player, so each staff message is delivered to
			// them once. Removal from specialChatPlayers leaves the player with a single reminder
			// mode.
			if (!staffChatPlayers.contains(senderPlayer)) staffChatPlayers.add(senderPlayer);
			specialChatPlayers.remove(senderPlayer);
			senderPlayer.sendMessage(this.getConfig().getString("Prefix") + ChatColor.GREEN + " Enabled Staff Chat");
			return true;
	}
		if (cmd.getName().equalsIgnoreCase("globalchat")) {
			if (!(sender.hasPermission("est.global"))) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			// For console senders senderPlayer is null, and ArrayList.remove(null) then removes
			// nothing.
			staffChatPlayers.remove(senderPlayer);
			sender.sendMessage(this.getConfig().getString("Prefix") + ChatColor.GREEN + " Enabled Global Chat");
			return true;
	}
		// Any other command routed here clears the sender's chat modes and returns false, which
		// Bukkit treats as failed usage.
		this.staffChatPlayers.remove(senderPlayer);
		specialChatPlayers.remove(senderPlayer);
		return false;
		
	}
	}
