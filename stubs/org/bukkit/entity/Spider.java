// Stand-in for the Minecraft server: the Bukkit API's Spider.
package org.bukkit.entity;

public interface Spider extends LivingEntity {
}
