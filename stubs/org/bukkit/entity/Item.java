// Stand-in for the Minecraft server: the Bukkit API's Item, a stack lying on the ground.
package org.bukkit.entity;

public interface Item extends Entity {
}
