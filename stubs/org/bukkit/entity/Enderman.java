// Stand-in for the Minecraft server: the Bukkit API's Enderman.
package org.bukkit.entity;

public interface Enderman extends LivingEntity {
}
