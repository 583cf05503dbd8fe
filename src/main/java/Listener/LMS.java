/*
 * Handles the lms command for players and keeps the event state that the listener and the
 * countdown share through static fields. Hosting starts the countdown in LMSa, sets lms and adds
 * the single lmse entry. Joining and leaving change joined only while lmse has that entry and
 * lmstarted is false. LMSa sets lmstarted when the countdown ends, and stop, a win or too few
 * players clear every field back to the idle state. Console senders are refused before any
 * subcommand is read.
 */
package Listener;

import Main.Main_2;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LMS implements CommandExecutor {
	/**
	 * True from host until a stop, a win or a failed start. Host checks it to refuse a second
	 * event, and several countdown steps check it too.
	 */
	public static boolean lms = false;
	/**
	 * Set only by the final countdown step. While it is true, join and leave are refused and
	 * deaths count in LMSListener.
	 */
	public static boolean lmstarted = false;
	/**
	 * Names of the players in the event. Join refuses a name already present, so each name appears
	 * at most once.
	 */
	public static ArrayList<String> joined = new ArrayList<String>();
	/**
	 * Gets 1 for each join and -1 for each leave, quit or death, and is emptied with the other
	 * fields on every reset.
	 */
	public static ArrayList<Integer> joinedn = new ArrayList<Integer>();
	// holds one entry while an LMS is hosted
	public static ArrayList<Integer> lmse = new ArrayList<Integer>();
    public Main_2 plugin;
	
    public LMS(Main_2 instance) {
        plugin = instance;
    }
	
	
	
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(label.equalsIgnoreCase("lms")) {
				if(args.length == 0) {
					// With no arguments, lists only the subcommands the player holds permission
					// for.
					new PermissionChecker().permsc(p);
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("host")) {
					if(p.hasPermission("lms.host")) {
					if(LMS.lms == true) {
						p.sendMessage(ChatColor.RED + "Lms is already being hosted!");
					}
					else {
						Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is being hosted by " + ChatColor.DARK_AQUA + sender.getName() + ChatColor.GRAY + "!");
						// announcer only schedules tasks, the first of them 1200 ticks away, so
						// the flags set on the next lines are in place before any task reads them.
						new LMSa(plugin).announcer();
 						LMS.lms = true;
						LMS.lmse.add(1);
					}  
					}
					else {
						p.sendMessage("You dont have permissions to this command!");
					}
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("join")) {
					if(p.hasPermission("lms.join")) {
					if(LMS.joined.contains(p.getName())) {
						p.sendMessage(ChatColor.GRAY + "You have already joined!");
					}
					else if(LMS.lmstarted == true){
						p.sendMessage(ChatColor.RED + "LMS has already started!");
					}
					else if(LMS.lmse.size() == 1) {
						p.sendMessage(ChatColor.GRAY + "Joined LMS!");
						LMS.joined.add(p.getName());
						LMS.joinedn.add(1);
						Bukkit.broadcastMessage(ChatColor.GRAY + p.getName() + " Joined the LMS There Is Now " + ChatColor.DARK_AQUA + joined.size() + ChatColor.GRAY + " Players Joined!");
					}
					else { 
						p.sendMessage(ChatColor.GRAY + "An LMS is not being hosted!");
					}
					}
					else {
						p.sendMessage(ChatColor.RED + "You dont have permissions to this command!");
					}
				}
				else if(args[0].equalsIgnoreCase("stop")) {
					if(sender.hasPermission("lms.stop")) {
						sender.sendMessage(ChatColor.DARK_AQUA + "LMS: " + ChatColor.GRAY + "Stopped!");
						// Resets every shared field, the same reset a win does in LMSListener, and
						// cancels the countdown's tasks, so a new event can be hosted.
						plugin.getServer().getScheduler().cancelTasks(plugin);
						LMS.joinedn.clear();
						LMS.joined.clear();
						LMS.lmstarted = false;
						LMS.lms = false;
						LMS.lmse.clear();
					}
					else { 
						p.sendMessage(ChatColor.RED + "You dont have permissions to this command!");
					}
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("leave")) {
					if(p.hasPermission("lms.leave")) {
					// Leaving needs a hosted event that has not started. After the start, the only
					// ways out are death or quitting.
					if(LMS.lmse.size() == 1){
					if(LMS.lmstarted == false) {
					if(LMS.joined.contains(sender.getName())) {
						LMS.joined.remove(sender.getName());
						LMS.joinedn.add(-1);
						sender.sendMessage(ChatColor.GRAY + "You left the LMS");
						Bukkit.broadcastMessage(ChatColor.GRAY + sender.getName() + " Left! There is now : " + ChatColor.DARK_AQUA + LMS.joined.size() + ChatColor.GRAY + " Joined!");
					}
					else {
						sender.sendMessage(ChatColor.GRAY + "You are not in the LMS!");
					} 					
					}
					else {
						sender.sendMessage(ChatColor.GRAY + "You cant leave the LMS!");
					}
					}
					else { 
						p.sendMessage(ChatColor.GRAY + "An LMS is not being hosted!");
					}
					}
					else {
						p.sendMessage(ChatColor.RED + "You dont have permissions to this command!");
					}
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("info")) {
					// Without lms.info nothing is sent at all. The config values are read with
					// getInt, so a missing key shows as 0.
					if(p.hasPermission("lms.info")) {
					p.sendMessage(ChatColor.DARK_GRAY + "===" + ChatColor.GRAY + "LMS Info" + ChatColor.DARK_GRAY + "===");
					p.sendMessage(ChatColor.GRAY + "Plugin made by: " + ChatColor.DARK_AQUA + "Kelvorn");
					p.sendMessage(ChatColor.DARK_AQUA + "Minimum Players: " + ChatColor.GRAY + plugin.getConfig().getInt("LMS.MinimumPlayers"));
					// Winnings are shown only when plugin.hasVault is set, matching when LMSListener
					// pays them.
					if(plugin.hasVault == true) {
						p.sendMessage(ChatColor.DARK_AQUA + "Winnings:  " + ChatColor.GRAY + plugin.getConfig().getInt("LMS.Money"));
					}
					p.sendMessage(ChatColor.DARK_AQUA + "LMS Cordinates:  " + ChatColor.GRAY + plugin.getConfig().getInt("LMS.X") + ", " + plugin.getConfig().getInt("LMS.Y") + ", " + plugin.getConfig().getInt("LMS.Z"));
					}
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					if(p.hasPermission("lms.reload")) {
						// Only rereads the config. New values take effect wherever they are read
						// next, such as the minimum player count at the start step.
						plugin.reloadConfig();
						p.sendMessage(ChatColor.GREEN + "Config reloaded!");
					}
					else {
						p.sendMessage(ChatColor.RED + "You dont have permissions to this command!");
					}
				}
			}
		}
		else {
			sender.sendMessage("Only players can use this command!");
		}
		return false;
	}

}
