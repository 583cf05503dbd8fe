// Stand-in for the Bukkit API's org.bukkit.potion.PotionEffectType: a kind of potion effect, by name.
package org.bukkit.potion;

public record PotionEffectType(String name) {
}
