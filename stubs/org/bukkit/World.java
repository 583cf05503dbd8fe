// Stand-in for the Bukkit API's org.bukkit.World: the stand-in server's one world, with its spawn.
package org.bukkit;

public record World(String name) {
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
