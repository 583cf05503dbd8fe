/*
 * Runs the three-minute countdown for a hosted event. announcer broadcasts at once and schedules
 * eleven delayed tasks on the server scheduler; each is a broadcast except the last, which starts
 * the event or calls it off. Delays are in ticks at 20 per second, so the final task runs at 3600
 * ticks, which is 180 seconds. Each task reads the static fields of LMS when it runs, not when it
 * is scheduled, and the stop subcommand in LMS cancels every task of the plugin.
 */
package Listener;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class LMSa {
	
	  public Main_2 plugin;
	  
    public LMSa(Main_2 instance) {
        plugin = instance;
    }
    
    @SuppressWarnings("deprecation")
	public void announcer() {
    	Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "LMS " + ChatColor.GRAY + "is starting in 3 mins! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
     	// 1200 ticks is 60 seconds after hosting. This step has no guard and broadcasts whenever
     	// it runs.
     	plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
     		public void run() {
    	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 2 mins! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
    	}
     }, (20L*60L));
        // 2400 ticks is 120 seconds. Some steps test that lmse has its one entry and others test
        // lms, but host and every reset change both together, so the two guards agree.
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 1 mins! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        	}
        }, (20L*120L));
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	@SuppressWarnings({ "unused" })
			public void run() {
        		if(LMS.lms != false) {
        		Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 30 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }, (20L*150L));
        // The later delays are written as a seconds-left term plus an offset. Here 20*15 + 3000 =
        // 3300 ticks, or 165 seconds, which leaves 15 seconds before the start at 3600 ticks.
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lms != false) {
        		Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 15 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }, (20L*15L) + 3000L);
        // 20*10 + 3200 = 3400 ticks. Like the two-minute step, this one has no guard.
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
    	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 10 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        }
        }, (20L*10L) + 3200L);
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 5 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        			}
        }
        }
        }, (20L*5L) + 3400L);
        // 20*4 + 3440 = 3520 ticks, which is 80 ticks, or 4 seconds, before the start.
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	@SuppressWarnings("unused")
			public void run() {
        		if(LMS.lms != false) {
        		Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 4 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }, (20L*4L) + 3440L);
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 3 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }
        }, (20L*3L) + 3480L);
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 2 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }
        }, (20L*2L) + 3520L);
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        	    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS is starting in 1 seconds! Do" + ChatColor.DARK_PURPLE + " /LMS JOIN" + ChatColor.GRAY + " to join last man standing!");
        	}
        }
        }
        }, (20L*1L) + 3560L);
        // Final step at 3600 ticks. getInt returns 0 for a missing LMS.MinimumPlayers key, and
        // then any count, even zero players, starts the event.
        plugin.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
        	@SuppressWarnings("deprecation")
			public void run() {
        		if(LMS.lmse.size() != 0) {
        			if(LMS.lmse.size() == 1){
        				if(LMS.joined.size() >= plugin.getConfig().getInt("LMS.MinimumPlayers")) {
        					
        					
        		    	Bukkit.broadcastMessage(ChatColor.GRAY + "LMS has started! Joined players is: " + LMS.joined);
            			// Set before the loop, so from here on deaths count in LMSListener.
            			LMS.lmstarted = true;
            	    	// Only online players whose names are in joined are prepared. The target
            	    	// world is looked up by the name world.
            	    	for (Player pl : Bukkit.getOnlinePlayers()) {
            	    	if(LMS.joined.contains(pl.getName())) {
            	    		new Type(plugin).type(pl);
            	    		pl.teleport(new Location(Bukkit.getWorld("world"), plugin.getConfig().getInt("LMS.X"), plugin.getConfig().getInt("LMS.Y"), plugin.getConfig().getInt("LMS.Z")));
            	    		// 200 ticks is the 10 seconds that the message below promises.
            	    		pl.setNoDamageTicks(200);
            	    		pl.sendMessage(ChatColor.BLUE + "You are invincible for 10 seconds!");
            	    		pl.setHealth(20D);
            	    		pl.setFoodLevel(20);
                            // Each active effect is removed by its type.
                            for(PotionEffect eachEffectThatPlayerHas : pl.getActivePotionEffects()){
                                pl.removePotionEffect(eachEffectThatPlayerHas.getType());
                            	}
                        }
            		}
        		} 
            	    	else {
            	    		Bukkit.broadcastMessage(ChatColor.GRAY + "Not enough players joined LMS! LMS stopped!");
            	    		// Too few players: the same reset as stop, so a new event can be
            	    		// hosted.
            	    		LMS.lms = false;
            	    		LMS.lmse.clear();
            	    		LMS.joined.clear();
            	    		LMS.joinedn.clear();
            	    		LMS.lmstarted = false;
            	    	}
        		}
        	}
        	}
        }, (20L*0L) + 3600L);
     }
    
}
