// Stand-in for the Bukkit API's org.bukkit.Material: only the kit's items.
package org.bukkit;

public enum Material {
	IRON_SWORD, BOW, ARROW
}
