// Stand-in for the Minecraft server: the Bukkit API's Creeper.
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
}
