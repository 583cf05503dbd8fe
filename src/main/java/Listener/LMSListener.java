/*
 * Ends an event early when players drop out. A quit, or a death after the start, removes the
 * player from LMS.joined, and once the event has started and one name remains, that player is
 * declared the winner. The winner may be paid through Main_2.econ, then has the inventory cleared
 * and is sent to the world spawn. Every shared field in LMS is then reset, so a new event can be
 * hosted.
 */
package Listener;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LMSListener implements Listener{
	
    public Main_2 plugin;
	
    public LMSListener(Main_2 instance) {
        plugin = instance;
    }
	
    @EventHandler
    public void PlayerQuit(PlayerQuitEvent e) {
    	Player p = e.getPlayer();
        // A quit counts before the start too and frees the player's place. The win check below
        // runs only once the event has started.
        if(LMS.joined.contains(p.getName())) {
        	LMS.joined.remove(p.getName());
        	LMS.joinedn.add(-1);
        	Bukkit.broadcastMessage(ChatColor.DARK_AQUA + p.getName() + ChatColor.DARK_GRAY  + " Just logged out! " + LMS.joined.size() + " Players left.");
        // The name is removed first, so if this forced death fires PlayerDeath, that handler no
        // longer finds the name and does not count it twice.
        p.setHealth(0);
        	// A quit after the start can leave one player as well: the same win as in PlayerDeath.
        	if(LMS.lmstarted == true && LMS.joined.size() == 1) {
        		Player winner = Bukkit.getPlayer(LMS.joined.get(0));
        		Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "LMS " + ChatColor.GREEN + winner.getName() + ChatColor.GRAY + " Wins!");
        		if(plugin.hasVault == true && plugin.getConfig().getInt("LMS.Money") != 0) {
        			Main_2.econ.depositPlayer(winner, plugin.getConfig().getInt("LMS.Money"));
        			winner.sendMessage(ChatColor.GRAY + "You were rewarded " + plugin.getConfig().getInt("LMS.Money") + "$!");
        		}
        		winner.getInventory().clear();
        		winner.setFireTicks(1);
        		winner.teleport(winner.getWorld().getSpawnLocation());
        		LMS.joinedn.clear();
        		LMS.joined.clear();
        		LMS.lmstarted = false;
        		LMS.lms = false;
        		LMS.lmse.clear();
        	}
        }	
    }
    
    @EventHandler
    public void PlayerDeath(PlayerDeathEvent e) {
    	Player player = e.getEntity().getPlayer();
    	if(LMS.joined.contains(player.getName())) {
    		// Deaths before the start are ignored, and the player stays joined.
    		if(LMS.lmstarted == true) {
    			LMS.joined.remove(player.getName());
    			LMS.joinedn.add(-1);
    			Bukkit.broadcastMessage(ChatColor.DARK_AQUA + player.getName() + ChatColor.DARK_GRAY + " Died! And there is now: " + ChatColor.DARK_AQUA + LMS.joined.size() + " left!");
    			if(LMS.joined.size() == 1) {
    				Player winner = Bukkit.getPlayer(LMS.joined.get(0));
    				Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "LMS " + ChatColor.GREEN + winner.getName() + ChatColor.GRAY + " Wins!");
    				if(plugin.hasVault == true) {
    					// Paid only when plugin.hasVault is set and LMS.Money is non-zero.
    					if(plugin.getConfig().getInt("LMS.Money") != 0) {
    						Main_2.econ.depositPlayer(winner, plugin.getConfig().getInt("LMS.Money"));
    						winner.sendMessage(ChatColor.GRAY + "You were rewarded " + plugin.getConfig().getInt("LMS.Money") + "$!");
    					}
                    }
                    // A winner exists only after the final countdown step, which is the latest
                    // scheduled task, so no countdown task is left to cancel here.
                    winner.getInventory().clear();
                    winner.setFireTicks(1);
                    winner.teleport(winner.getWorld().getSpawnLocation());
        			LMS.joinedn.clear();
        			LMS.joined.clear();
        			LMS.lmstarted = false;
        			LMS.lms = false;
        			LMS.lmse.clear();
    			}
    		}
    	}
    }
}
