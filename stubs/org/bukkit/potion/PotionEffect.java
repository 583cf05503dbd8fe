// Stand-in for the Bukkit API's org.bukkit.potion.PotionEffect: an effect a player has.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}

	public String toString() {
		return type.name();
	}
}
