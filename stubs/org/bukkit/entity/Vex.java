// Stand-in for the Minecraft server: the Bukkit API's Vex.
package org.bukkit.entity;

public interface Vex extends LivingEntity {
}
