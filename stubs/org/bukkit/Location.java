// Stand-in for the Bukkit API's org.bukkit.Location: a point in a world.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
}
