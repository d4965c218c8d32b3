// Stand-in for the Minecraft server: the Bukkit API's ItemMeta, an item's display name and more.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
    /** Null when none was set. */
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasDisplayName();

    ItemMeta clone();
}
