// Stand-in for the Minecraft server: the Bukkit API's Zombie.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
    void setBaby(boolean baby);
}
