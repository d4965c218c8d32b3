// Stand-in for the Minecraft server: a player's 36 slots (slot 0 is the main hand) and helmet.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {
    private final EntityEquipment equipment;

    public CraftPlayerInventory(EntityEquipment equipment) {
        super(36);
        this.equipment = equipment;
    }

    @Override
    public ItemStack getHelmet() {
        return equipment.getHelmet();
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        equipment.setHelmet(helmet);
    }

    /** The 36 slots, then the helmet. */
    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = Arrays.copyOf(slots, slots.length + 1);
        contents[slots.length] = getHelmet();
        return contents;
    }

    /** Empties the 36 slots and the helmet. */
    @Override
    public void clear() {
        super.clear();
        setHelmet(null);
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Always slot 0 here; the real server returns the selected hotbar slot.
        return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
    }
}
