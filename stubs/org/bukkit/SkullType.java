// Stand-in for the Minecraft server: the Bukkit API's skull kinds, in the order of their item data.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER, DRAGON
}
