// Stand-in for the Minecraft server: the Bukkit API's PlayerInventory, 36 slots and the helmet.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    /** Null when no helmet is worn. */
    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    /** Slot 0; an AIR stack when empty, never null. */
    ItemStack getItemInMainHand();
}
