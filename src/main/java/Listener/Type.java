package Listener;

import Main.Main_2;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The LMS kit, given to each joined player at the start: an iron sword, a bow and 32 arrows.
 */
public class Type {
	
	public Main_2 plugin;
	
	public Type(Main_2 instance) {
		plugin = instance;
	}
	
	public void type(Player p) {
		p.getInventory().clear();
		p.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1), new ItemStack(Material.BOW, 1), new ItemStack(Material.ARROW, 32));
	}
}
