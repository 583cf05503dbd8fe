// Stand-in for the Bukkit API's org.bukkit.event.entity.PlayerDeathEvent: fired when a player's health reaches 0.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	private final Player entity;

	public PlayerDeathEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}
}
