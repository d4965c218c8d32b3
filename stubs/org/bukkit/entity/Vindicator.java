// Stand-in for the Minecraft server: the Bukkit API's Vindicator.
package org.bukkit.entity;

public interface Vindicator extends LivingEntity {
}
