/*
 * Drives the plugin through the stub server's text lines, with a fresh server and data folder for
 * each test, and checks the exact messages each player received, in order.
 */
package me.talbero.estaff;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EStaffTest {
	/**
	 * This is the plain refusal that non-op Alex gets for staff commands, without the EStaff
	 * prefix.
	 */
	static final String REFUSED = "§cYou are not permitted to do this!";
	@TempDir Path plugins;
	Bukkit server;
	List<String> steve, alex;

	@BeforeEach
	void start() throws Exception {
		server = new Bukkit(plugins.toFile());
		// Steve joins as op, so every permission check passes for him, while Alex joins without
		// op.
		say("op Steve", "Alex");
		steve = server.getPlayer("Steve").received;
		alex = server.getPlayer("Alex").received;
	}

	void say(String... lines) throws Exception {
		for (String line : lines) server.line(line);
	}

	@Test
	void enableSavesDefaultsAndKeepsEditedValues() throws Exception {
		Path config = plugins.resolve("EStaff/config.yml");
		Files.write(config, "Prefix: kept\n".getBytes());
		// The plugin is enabled a second time over the edited file, so the edited Prefix must
		// survive and the removed bad words default must be written back.
		start();
		assertTrue(Files.readAllLines(config).containsAll(asList("Prefix: kept", "bad words: [damn]")));
	}

	@Test
	void freezeUndoesStepsUntilFreezeAgainAndRefuses() throws Exception {
		say("Alex /freeze Steve", "Steve /freeze", "Steve /freeze Bob", "Steve /freeze Alex", "Alex moves", "Steve /freeze alex", "Alex moves");
		assertEquals(asList("[EStaff] §4Please Specify a player", "[EStaff] §4Cannot find player Bob", "[EStaff] §aAlex Has been frozen", "[EStaff] §aAlex Has been unfrozen"), steve);
		assertEquals(asList(REFUSED, "§7[§cEStaff§7]§4 You are frozen!"), alex);
		// Alex's first move is undone while he is frozen. The second move comes after Steve
		// unfreezes him by his lowercase name, so it counts and leaves x at 1.
		assertEquals(1, server.getPlayer("Alex").location.x);
	}

	@Test
	void chatSwitchesAndStaffChatReachesStaffOnly() throws Exception {
		say("Alex /staffchat", "Alex /globalchat", "Steve /staffchat", "Steve psst", "Steve /globalchat", "Steve hi");
		assertEquals(asList("[EStaff] §a Enabled Staff Chat", "§c[Staff] §7Steve§c >> psst", "[EStaff] §a Enabled Global Chat", "§7[Global] §7Steve§c >> hi"), steve);
		assertEquals(asList(REFUSED, REFUSED, "§7[Global] §7Steve§c >> hi"), alex);
	}

	@Test
	void globalChatReachesAllButBadWordsReachNobody() throws Exception {
		say("Alex hi", "Alex Damn");
		assertEquals(asList("§7[Global] §7Alex§c >> hi"), steve);
		// Damn matches the config's lowercase damn, so Steve never sees it and only Alex is
		// warned.
		assertEquals(asList("§7[Global] §7Alex§c >> hi", "§8[EStaff] §4 Dont curse!"), alex);
	}

	@Test
	void reminderEvery40TicksReachesStaffChatOnly() throws Exception {
		// At a 40-tick period, 80 ticks give two reminders while Steve is in staff chat. The
		// repeated /staffchat adds none, and after /globalchat the next 80 ticks give none.
		say("Steve /staffchat", "Steve /staffchat", "tick 80", "Steve /globalchat", "tick 80");
		assertEquals(2, Collections.frequency(steve, "[action bar] §6You are now in chat Staff"));
		assertTrue(alex.isEmpty());
	}
}
