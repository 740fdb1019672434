// Stand-in for Bukkit's JavaPlugin and its config.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public File dataFolder;
	Map<String, Object> config;

	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public JavaPlugin options() { return this; }
	public void copyDefaults(boolean copy) { if (copy) new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(config::putIfAbsent); }
	public String getString(String path) { return (String) config.get(path); }
	public List<String> getStringList(String path) { return (List<String>) config.get(path); }

	public JavaPlugin getConfig() {
		if (config == null) try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) { config = new Yaml().load(in); } catch (IOException e) { config = new LinkedHashMap<>(); }
		return this;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		// Uses SnakeYAML's default style, so lists save inline as [damn], whereas Bukkit writes
		// block lists.
		try (PrintWriter out = new PrintWriter(new File(dataFolder, "config.yml"), "UTF-8")) { new Yaml().dump(getConfig().config, out); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
