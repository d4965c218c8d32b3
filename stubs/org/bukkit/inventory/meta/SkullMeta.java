// Stand-in for the Minecraft server: the Bukkit API's SkullMeta, whose head a skull shows.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
