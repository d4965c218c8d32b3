// Stand-in for the Minecraft server: the Bukkit API's Witch.
package org.bukkit.entity;

public interface Witch extends LivingEntity {
}
