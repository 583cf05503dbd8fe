// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitScheduler: runs tasks on the server's thread once their delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(JavaPlugin plugin, long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(plugin, now + delay, task));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin() == plugin);
	}

	/** Moves the clock on; tasks due at the same tick run in the order they were scheduled. */
	public void tick(long ticks) {
		for(long i = 0; i < ticks; i++) {
			now++;
			for(Task task : new ArrayList<>(tasks)) {
				if(task.due() <= now && tasks.remove(task)) {
					task.task().run();
				}
			}
		}
	}
}
