// Stand-in for the Minecraft server: the Bukkit API's potion effect kinds the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, HUNGER, INCREASE_DAMAGE, INVISIBILITY, JUMP, SLOW,
    SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS
}
