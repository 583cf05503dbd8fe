// Stand-in for the Bukkit API's org.bukkit.inventory.ItemStack: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
}
