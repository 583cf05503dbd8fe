// Stand-in for a Bukkit game server (org.bukkit.Server): loads the plug-in from plugin.yml, holds the players, one
// world and the clock, dispatches commands and fires events; main() is its console, a line at a time from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	public final JavaPlugin plugin;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[" + getName() + "] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	/** Registers a Vault economy when asked to, then loads and enables the plug-in, its data folder inside pluginsFolder. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, boolean vault, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		if(vault) {
			servicesManager.register(Economy.class, new Economy());
		}
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, keys) -> commands.put(name, new PluginCommand(String.valueOf(keys.get("usage")))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		out.println(description.get("name") + " enabled");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		// Exact name only, while Bukkit's getPlayer also matches a case-insensitive prefix of an
		// online player's name.
		return players.get(name);
	}

	public World getWorld(String name) {
		return world.name().equals(name) ? world : null;
	}

	/** Printed once, and kept by every online player. */
	public void broadcastMessage(String message) {
		out.println(message);
		for(Player player : players.values()) {
			player.received.add(message);
		}
	}

	/** Runs one console line: login, NAME /command, /command, tick, kill, quit, effect or status. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		switch(words[0]) {
			case "login" -> players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), world.getSpawnLocation()));
			case "tick" -> scheduler.tick(Long.parseLong(words[1]));
			case "kill" -> player(words[1]).setHealth(0);
			case "quit" -> {
				pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
				players.remove(words[1]);
			}
			case "effect" -> player(words[1]).addPotionEffect(new PotionEffect(new PotionEffectType(words[2])));
			case "status" -> status(player(words[1]));
			default -> dispatch(words[0].startsWith("/") ? console : player(words[0]), line.substring(line.indexOf('/') + 1).trim());
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if(player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	/** Hands the command to its executor with the label and arguments as typed, and sends the usage when it returns false. */
	private void dispatch(CommandSender sender, String command) {
		String[] words = command.split("\\s+");
		PluginCommand known = commands.get(words[0].toLowerCase());
		if(known == null) {
			sender.sendMessage("Unknown command.");
		}
		else if(!known.getExecutor().onCommand(sender, known, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(known.getUsage().replace("<command>", words[0]));
		}
	}

	private void status(Player player) {
		RegisteredServiceProvider<Economy> economy = servicesManager.getRegistration(Economy.class);
		out.println(player.getName() + ": " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
				+ ", no-damage ticks " + player.getNoDamageTicks() + ", fire ticks " + player.getFireTicks()
				+ ", inventory " + Arrays.toString(player.getInventory().getContents()) + ", effects " + player.getActivePotionEffects()
				+ (economy == null ? "" : ", balance " + economy.getProvider().getBalance(player)));
	}

	/** The console; started with the argument vault, the server has a Vault economy. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), Arrays.asList(args).contains("vault"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if(!line.isBlank()) {
					server.run(line);
				}
			}
			catch(RuntimeException e) {
				System.out.println("Error: " + e.getMessage());
			}
		}
	}
}
