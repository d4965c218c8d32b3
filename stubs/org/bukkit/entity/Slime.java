// Stand-in for the Minecraft server: the Bukkit API's Slime.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
}
