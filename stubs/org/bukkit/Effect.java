// Stand-in for the Minecraft server: the Bukkit API's visual and sound effects the plugin plays.
package org.bukkit;

public enum Effect {
    EXTINGUISH, SMOKE, MOBSPAWNER_FLAMES, EXPLOSION_HUGE, POTION_BREAK
}
