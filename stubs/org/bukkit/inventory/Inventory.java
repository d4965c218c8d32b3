// Stand-in for the Minecraft server: the Bukkit API's Inventory, numbered slots of items.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    void setItem(int slot, ItemStack item);

    /** Puts each stack into the first empty slot; what finds no room comes back by its index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void clear();

    /** A copy of the slots; empty ones are null. */
    ItemStack[] getContents();
}
