// Stand-in for the Bukkit API's org.bukkit.entity.Player: a player on the stand-in server, keeping what it was sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	public final List<String> received = new ArrayList<>();
	private final String name;
	private final List<String> nodes;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private int noDamageTicks;
	private int fireTicks;

	public Player(String name, List<String> nodes, Location location) {
		this.name = name;
		this.nodes = nodes;
		this.location = location;
	}

	public void sendMessage(String message) {
		received.add(message);
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return nodes.contains(node);
	}

	public Player getPlayer() {
		return this;
	}

	/** Health 0 is a death: the server fires PlayerDeathEvent. */
	public void setHealth(double health) {
		this.health = health;
		if(health <= 0) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
		}
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Bukkit's teleport returns whether it succeeded; this one returns nothing and always moves.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	public int getNoDamageTicks() {
		return noDamageTicks;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	/** A copy, so effects can be removed while it is walked. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}
}
