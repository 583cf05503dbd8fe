// Stand-in for the Bukkit API's org.bukkit.inventory.PlayerInventory: the stacks a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<>();

	public void clear() {
		items.clear();
	}

	public void addItem(ItemStack... stacks) {
		items.addAll(Arrays.asList(stacks));
	}

	public ItemStack[] getContents() {
		return items.toArray(new ItemStack[0]);
	}
}
