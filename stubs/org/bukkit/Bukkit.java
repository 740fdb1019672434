// Stand-in for Bukkit and its server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	final Map<?, ?> commands;
	final JavaPlugin plugin;
	long tick;

	public Bukkit(File plugins) throws Exception {
		server = this;
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) server.line(in.nextLine());
	}

	public static Bukkit getServer() { return server; }
	/**
	 * Hands back the server itself instead of a separate BukkitScheduler.
	 */
	public static Bukkit getScheduler() { return server; }
	public Bukkit getPluginManager() { return this; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	public Player getPlayer(String name) { return players.get(name); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Returns no task id. Scheduling the same Runnable again replaces its entry instead of adding
	 * a second task as Bukkit does.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] { tick + delay, period }); }

	<E> E call(E event) throws Exception {
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(listener, event);
		return event;
	}

	public void line(String line) throws Exception {
		String[] w = line.split(" ", 2);
		if (w[0].equals("tick")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--, tick++) tasks.forEach((task, t) -> { if (t[0] == tick) { t[0] += t[1]; task.run(); } });
			return;
		}
		String name = w[0].equals("op") ? w[1] : w[0];
		Player p = players.computeIfAbsent(name, Player::new);
		if (w.length == 1) return;
		if (w[0].equals("op")) p.op = true;
		else if (w[1].equals("moves")) p.location = call(new PlayerMoveEvent(p, new Location(p.location.x + 1))).getTo();
		else if (w[1].startsWith("/")) {
			String[] a = w[1].substring(1).split(" ");
			if (commands.containsKey(a[0])) plugin.onCommand(p, new Command(a[0]), a[0], Arrays.copyOfRange(a, 1, a.length));
		} else if (!call(new AsyncPlayerChatEvent(p, w[1])).isCancelled()) for (Player all : players.values()) all.sendMessage("<" + name + "> " + w[1]);
	}
}
