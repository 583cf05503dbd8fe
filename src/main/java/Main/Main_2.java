package Main;

import Listener.LMS;
import Listener.LMSListener;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml: makes LMS the executor of /lms, registers
 * LMSListener and hooks the Vault economy when the server has one.
 */
public class Main_2 extends JavaPlugin {
	public static Economy econ;
	// true when a Vault economy was found, so winnings are shown and paid
	public boolean hasVault;
	
	public void onEnable() {
		saveDefaultConfig();
		getCommand("lms").setExecutor(new LMS(this));
		getServer().getPluginManager().registerEvents(new LMSListener(this), this);
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp != null) {
			econ = rsp.getProvider();
			hasVault = true;
		}
	}
}
