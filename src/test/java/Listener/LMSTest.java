/*
 * Tests the /lms commands and a whole match, from host through countdown, start, deaths and quits
 * to the payout, by feeding console lines to a Server and checking what each player received and
 * the static state in LMS. Each test calls start, which clears that static state and builds a new
 * Server in a temporary folder, so one test's match never leaks into the next. Within a test, a
 * second start keeps the folder and so any edited config.yml. got and count read a player's
 * received messages with colour codes removed.
 */
package Listener;

import static org.junit.Assert.*;

import Main.Main_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each command and event through the stand-in server, which loads the plug-in from plugin.yml as a server does.
 */
public class LMSTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects everything the Server and the console sender print; it is never cleared between
	 * start calls in one test, so console() checks it with contains.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;
	
	/**
	 * The LMS flags and lists are static, so they outlive each Server and are cleared before the
	 * new one is built, whose constructor enables the plug-in at once; the new Server also
	 * replaces the one that Bukkit's static calls reach.
	 */
	private void start(boolean vault, String... lines) throws Exception {
		LMS.lms = LMS.lmstarted = false;
		LMS.joined.clear();
		LMS.lmse.clear();
		server = new Server(folder.getRoot(), vault, new PrintStream(console, true));
		run(lines);
	}
	
	private void run(String... lines) {
		for(String line : lines) {
			server.run(line);
		}
	}
	
	// ann hosts; she, bob and dan join, carl only watches; the clock reaches the start
	private void match(boolean vault) throws Exception {
		start(vault, "login ann lms.host lms.join lms.leave", "login bob lms.join", "login dan lms.join", "login carl",
				"ann /lms host", "ann /lms join", "bob /lms join", "dan /lms join", "tick 3600");
	}
	
	/**
	 * Looks the name up through Bukkit, so it reads the Server from the latest start; a name that
	 * never logged in gives null, and got or count then fail with a NullPointerException.
	 */
	private static Player player(String name) {
		return Bukkit.getPlayer(name);
	}
	
	// what the player was sent, without colour codes
	private static String got(String name) {
		// The pattern drops a section sign together with the one code character after it, so
		// "§aJoined" becomes "Joined".
		return String.join("\n", player(name).received).replaceAll("\u00a7.", "");
	}
	
	/**
	 * Counts messages, not occurrences: a message that holds the text twice still counts once.
	 */
	private static long count(String name, String text) {
		return player(name).received.stream().filter(m -> m.replaceAll("\u00a7.", "").contains(text)).count();
	}
	
	private void setConfig(String from, String to) throws Exception {
		// The Server puts the plug-in's data folder under the temporary folder, named from
		// plugin.yml; load() checks that config.yml was copied to this path.
		File config = new File(folder.getRoot(), "LMS/config.yml");
		// A plain text replace: a from that does not occur leaves the file as it was, with no
		// error.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
	}
	
	@Test
	public void load() throws Exception {
		start(true, "login ann", "ann /lms host");
		assertTrue(new File(folder.getRoot(), "LMS/config.yml").isFile());
		// The Server was built with vault true, so it registered an Economy before onEnable looked
		// for one.
		assertTrue(((Main_2) server.plugin).hasVault);
		// ann logged in with no permission nodes, so host is refused.
		assertEquals("You dont have permissions to this command!\n/lms [host|join|leave|stop|info|reload]", got("ann"));
	}
	
	@Test
	public void help() throws Exception {
		start(false, "login ann lms.join lms.info", "ann /lms");
		assertTrue(got("ann").startsWith("/LMS Info - Shows you info about LMS!\n/LMS Join - Join the lms!\n/lms "));
	}
	
	@Test
	public void hostAndCountdown() throws Exception {
		start(false, "login ann lms.host", "login bob", "ann /lms host");
		// 3 mins matches the 3600 ticks match() waits for the start, so a minute is 1200 ticks.
		assertTrue(got("bob").startsWith("LMS is being hosted by ann!\nLMS is starting in 3 mins!"));
		run("tick 1200");
		assertTrue(got("bob").endsWith("starting in 2 mins! Do /LMS JOIN to join last man standing!"));
		// 3580 ticks in all, 20 short of the 3600 start; at 1200 ticks a minute 20 ticks are one
		// second, so the last announcement reads 1 seconds.
		run("tick 2380");
		// 11 counts every announcement of this countdown, the one sent on host included.
		assertEquals(11, count("bob", "is starting in"));
		assertTrue(got("bob").endsWith("starting in 1 seconds! Do /LMS JOIN to join last man standing!"));
	}
	
	@Test
	public void join() throws Exception {
		start(false, "login ann lms.host lms.join", "login bob lms.join", "ann /lms host", "ann /lms join", "bob /lms join");
		assertTrue(got("bob").contains("Joined LMS!\nbob Joined the LMS There Is Now 2 Players Joined!"));
		// joined keeps the order in which players joined.
		assertEquals(List.of("ann", "bob"), LMS.joined);
	}
	
	@Test
	public void leave() throws Exception {
		start(false, "login ann lms.host lms.join lms.leave", "ann /lms host", "ann /lms join", "ann /lms leave");
		assertTrue(got("ann").contains("You left the LMS\nann Left! There is now : 0 Joined!"));
		assertTrue(LMS.joined.isEmpty());
	}
	
	@Test
	public void stop() throws Exception {
		// The stop comes 1200 ticks in; the next 1800 ticks would carry the first countdown to
		// 3000, and the second host gets only 600, so no match starts.
		start(false, "login ann lms.host lms.join lms.stop", "login bob lms.join", "ann /lms host", "ann /lms join", "tick 1200", "ann /lms stop", "tick 1800",
				"ann /lms host", "ann /lms join", "bob /lms join", "tick 600");
		assertTrue(got("ann").contains("LMS: Stopped!"));
		assertEquals(2, count("ann", "being hosted by ann"));
		assertEquals(2, count("ann", "Joined LMS!"));
		// the first countdown's tasks were cancelled
		assertEquals(3, count("ann", "is starting in"));
		assertFalse(LMS.lmstarted);
	}
	
	@Test
	public void infoShowsWinningsOnlyWithVault() throws Exception {
		start(false, "login ann lms.info", "ann /lms info");
		assertTrue(got("ann").contains("Minimum Players: 2\nLMS Cordinates:  100, 64, 100"));
		// The second start keeps the folder and its config but logs in a new ann, so got reads
		// only the new messages.
		start(true, "login ann lms.info", "ann /lms info");
		assertTrue(got("ann").contains("Minimum Players: 2\nWinnings:  100\n"));
	}
	
	@Test
	public void reload() throws Exception {
		start(false, "login ann lms.info lms.reload", "ann /lms info");
		// Edits the file on disk: info before the reload showed X 100, info after it must show 7.
		setConfig("X: 100", "X: 7");
		run("ann /lms reload", "ann /lms info");
		assertTrue(got("ann").contains("Config reloaded!"));
		assertTrue(got("ann").contains("LMS Cordinates:  7, 64, 100"));
	}
	
	@Test
	public void startKitsAndSendsJoinedPlayers() throws Exception {
		start(false, "login ann lms.host lms.join", "login bob lms.join", "login carl", "ann /lms host", "ann /lms join", "bob /lms join", "effect ann SPEED", "effect carl SPEED");
		// Lowered after joining, so the food assertion below shows that the start refills it to
		// 20.
		player("ann").setFoodLevel(3);
		run("tick 3600");
		for(Player p : new Player[] {player("ann"), player("bob")}) {
			// The inventory must hold exactly the kit, in this order.
			assertArrayEquals(new ItemStack[] {new ItemStack(Material.IRON_SWORD, 1), new ItemStack(Material.BOW, 1), new ItemStack(Material.ARROW, 32)}, p.getInventory().getContents());
			assertEquals(new Location(Bukkit.getWorld("world"), 100, 64, 100), p.getLocation());
			assertEquals(20, p.getFoodLevel());
			assertEquals(200, p.getNoDamageTicks());
			assertTrue(p.getHealth() == 20 && p.getActivePotionEffects().isEmpty());
		}
		Player carl = player("carl");
		// 0, 64, 0 is the world spawn, where login places each player; carl, who never joined,
		// must not be moved, and his SPEED effect must survive.
		assertEquals(Bukkit.getWorld("world").getSpawnLocation(), carl.getLocation());
		assertEquals(1, carl.getActivePotionEffects().size());
	}
	
	@Test
	public void quitIsCountedOnce() throws Exception {
		match(false);
		// quit fires PlayerQuitEvent while dan is still online, then removes him.
		run("quit dan");
		assertEquals(1, count("ann", "dan Just logged out! 2 Players left."));
		assertFalse(got("ann").contains("dan Died!"));
		assertEquals(List.of("ann", "bob"), LMS.joined);
		run("quit bob");
		// With one player left, bob's quit ends the match and ann is named winner.
		assertTrue(got("ann").endsWith("bob Just logged out! 1 Players left.\nLMS ann Wins!"));
		assertFalse(LMS.lmstarted || !LMS.joined.isEmpty());
	}
	
	@Test
	public void lastOneLeftWinsAndIsPaid() throws Exception {
		match(true);
		// kill sets health to 0, which fires PlayerDeathEvent; after bob's death only ann is left.
		run("kill dan", "kill bob");
		assertTrue(got("ann").endsWith("bob Died! And there is now: 1 left!\nLMS ann Wins!\nYou were rewarded 100$!"));
		Player ann = player("ann");
		// The reward is Money from config.yml, 100 here; the delta 0 asks for the exact balance.
		assertEquals(100, Main_2.econ.getBalance(ann), 0);
		// Length 0: the kit is taken back when the match ends.
		assertEquals(0, ann.getInventory().getContents().length);
		assertEquals(Bukkit.getWorld("world").getSpawnLocation(), ann.getLocation());
		assertFalse(LMS.lms || LMS.lmstarted || !LMS.joined.isEmpty() || !LMS.lmse.isEmpty());
	}
	
	@Test
	public void console() throws Exception {
		// A line that starts with / is sent by the console sender, which holds every permission,
		// so only the not-a-player check refuses it.
		start(false, "/lms host");
		assertTrue(console.toString().contains("[CONSOLE] Only players can use this command!"));
		assertFalse(LMS.lms);
	}
	
	@Test
	public void hostRefusals() throws Exception {
		start(false, "login ann lms.host", "login bob", "ann /lms host", "ann /lms host", "bob /lms host");
		assertTrue(got("ann").contains("Lms is already being hosted!"));
		assertEquals(1, count("ann", "being hosted by"));
		assertTrue(got("bob").contains("You dont have permissions to this command!"));
	}
	
	@Test
	public void joinAndLeaveRefusals() throws Exception {
		// Before host, join and leave each get "not being hosted", the 2 counted below; after
		// host, leave gets "not in the LMS" and the second join "already joined".
		start(false, "login ann lms.host lms.join lms.leave", "ann /lms join", "ann /lms leave", "ann /lms host", "ann /lms leave", "ann /lms join", "ann /lms join");
		assertEquals(2, count("ann", "An LMS is not being hosted!"));
		assertTrue(got("ann").contains("You are not in the LMS!"));
		assertTrue(got("ann").contains("You have already joined!"));
		// match() starts over on a new Server with ann, bob and dan joined, so eve's late join is
		// refused and joined stays at 3.
		match(false);
		run("login eve lms.join", "eve /lms join", "ann /lms leave");
		assertTrue(got("eve").contains("LMS has already started!"));
		assertTrue(got("ann").contains("You cant leave the LMS!"));
		assertEquals(3, LMS.joined.size());
	}
	
	@Test
	public void tooFewPlayersResets() throws Exception {
		// Only ann joins, fewer than the Minimum Players 2 that info reports; hosting again
		// afterwards shows that the state was reset.
		start(false, "login ann lms.host lms.join", "ann /lms host", "ann /lms join", "tick 3600", "ann /lms host");
		assertTrue(got("ann").contains("Not enough players joined LMS! LMS stopped!"));
		assertTrue(!LMS.lmstarted && LMS.joined.isEmpty());
		assertEquals(2, count("ann", "being hosted by"));
	}
	
	@Test
	public void deathBeforeStartIsNotCounted() throws Exception {
		// kill fires PlayerDeathEvent before any start, and ann must stay joined.
		start(false, "login ann lms.host lms.join", "ann /lms host", "ann /lms join", "kill ann");
		assertFalse(got("ann").contains("Died!"));
		assertEquals(List.of("ann"), LMS.joined);
	}
	
	@Test
	public void noPaymentWithoutVaultOrMoney() throws Exception {
		match(false);
		run("kill dan", "kill bob");
		assertTrue(got("ann").endsWith("LMS ann Wins!"));
		// match(true) then builds a new Server on the same folder, which keeps this edit because
		// the default config is copied only when the file is absent; with an economy but Money 0,
		// no reward line is sent and the balance stays 0.
		setConfig("Money: 100", "Money: 0");
		match(true);
		run("kill dan", "kill bob");
		assertTrue(got("ann").endsWith("LMS ann Wins!"));
		assertEquals(0, Main_2.econ.getBalance(player("ann")), 0);
	}
}
