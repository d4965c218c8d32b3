// Stand-in for the Minecraft server: the Bukkit API's enchantments the plugin puts on a sword.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DURABILITY, FIRE_ASPECT, KNOCKBACK, LOOT_BONUS_MOBS
}
