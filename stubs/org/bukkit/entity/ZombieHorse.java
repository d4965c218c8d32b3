// Stand-in for the Minecraft server: the Bukkit API's ZombieHorse.
package org.bukkit.entity;

public interface ZombieHorse extends LivingEntity {
}
