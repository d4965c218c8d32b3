// Stand-in for the Minecraft server: an entity's helmet, chestplate, leggings, boots and hand,
// each with the chance that it drops at death.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/**
 * Five slots of worn items, each dropped at death by a chance that defaults to 1 here, where the
 * server's mobs default to 0.085.
 */
public class CraftEquipment implements EntityEquipment {
    private static final int HELMET = 0, CHESTPLATE = 1, LEGGINGS = 2, BOOTS = 3, HAND = 4;
    private final ItemStack[] items = new ItemStack[5];
    private final float[] dropChances = {1, 1, 1, 1, 1};

    @Override
    public ItemStack getHelmet() {
        return items[HELMET];
    }

    @Override
    public void setHelmet(ItemStack item) {
        items[HELMET] = item;
    }

    @Override
    public void setChestplate(ItemStack item) {
        items[CHESTPLATE] = item;
    }

    @Override
    public void setLeggings(ItemStack item) {
        items[LEGGINGS] = item;
    }

    @Override
    public void setBoots(ItemStack item) {
        items[BOOTS] = item;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        items[HAND] = item;
    }

    @Override
    public void setHelmetDropChance(float chance) {
        dropChances[HELMET] = chance;
    }

    @Override
    public void setChestplateDropChance(float chance) {
        dropChances[CHESTPLATE] = chance;
    }

    @Override
    public void setLeggingsDropChance(float chance) {
        dropChances[LEGGINGS] = chance;
    }

    @Override
    public void setBootsDropChance(float chance) {
        dropChances[BOOTS] = chance;
    }

    @Override
    public void setItemInHandDropChance(float chance) {
        dropChances[HAND] = chance;
    }

    /** What a death drops: each piece worn, by its drop chance. */
    public List<ItemStack> drops() {
        List<ItemStack> drops = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && Math.random() < dropChances[i]) {
                drops.add(items[i]);
            }
        }
        return drops;
    }
}
