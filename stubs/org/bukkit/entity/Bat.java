// Stand-in for the Minecraft server: the Bukkit API's Bat.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
}
