// Stand-in for the Minecraft server: the Bukkit API's SkeletonHorse.
package org.bukkit.entity;

public interface SkeletonHorse extends LivingEntity {
}
