/*
 * Sends a player one help line for each lms subcommand whose permission they hold. Each permission
 * is checked on its own, always in the same fixed order, so a player who holds none of them
 * receives no output.
 */
package Listener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PermissionChecker {
	@SuppressWarnings("unused")
	public void permsc(Player p) {
    	if(p.hasPermission("lms.reload")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Reload - " + ChatColor.GRAY + "Reloads the config file!");
    	}
    	if(p.hasPermission("lms.host")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Host - " + ChatColor.GRAY + "Starts the LMS!");
    	}
    	if(p.hasPermission("lms.stop")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Stop - " + ChatColor.GRAY + "If anything went wrong or you just want to stop it!");
    	}
    	if(p.hasPermission("lms.info")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Info - " + ChatColor.GRAY + "Shows you info about LMS!");
    	}
    	if(p.hasPermission("lms.join")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Join - " + ChatColor.GRAY + "Join the lms!");
    	}
    	if(p.hasPermission("lms.leave")) {
    	p.sendMessage(ChatColor.GOLD + "/LMS Leave - " + ChatColor.GRAY + "If you want to leave the LMS!");
    	}
	}
}
