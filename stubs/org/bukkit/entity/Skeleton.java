// Stand-in for the Minecraft server: the Bukkit API's Skeleton.
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {
}
