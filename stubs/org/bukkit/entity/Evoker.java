// Stand-in for the Minecraft server: the Bukkit API's Evoker.
package org.bukkit.entity;

public interface Evoker extends LivingEntity {
}
