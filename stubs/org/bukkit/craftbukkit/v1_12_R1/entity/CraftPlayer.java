// Stand-in for the Minecraft server: a player, op or not, who hears what the plugin tells them.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftPlayerInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A player whose messages and sounds go to the console print.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final boolean op;
    private final CraftPlayerInventory inventory = new CraftPlayerInventory(getEquipment());
    private int foodLevel = 20;

    public CraftPlayer(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        type = EntityType.PLAYER;
        setPosition(location);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Every permission is an op's alone. */
    @Override
    public boolean hasPermission(String permission) {
        // The server also honours granted permissions and their defaults, not only op status.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        CraftServer.print("[to " + name + "] " + message);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound + " at " + location);
    }

    @Override
    public CraftPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItem(0, item);
    }

    @Override
    public GameMode getGameMode() {
        // Always survival in this stub.
        return GameMode.SURVIVAL;
    }

    @Override
    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    /** The death event and its message, then back at the main spawn, healed. */
    @Override
    protected void die() {
        // The drop list starts empty, where the server fills it with the inventory, and the
        // respawn here comes at once.
        PlayerDeathEvent event = new PlayerDeathEvent(this, new ArrayList<>(), name + " died");
        Bukkit.getPluginManager().callEvent(event);
        CraftServer.print(event.getDeathMessage());
        dropAll(event);
        setHealth(getMaxHealth());
        teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
    }

    @Override
    public String toString() {
        return name;
    }

    /** What the console's look shows of the player. */
    public String describe() {
        return name + " in " + getLocation() + ", health " + getHealth() + "/" + getMaxHealth() + ", food "
                + foodLevel + ", helmet " + inventory.getHelmet() + ", hand " + getItemInHand() + ", effects "
                + effects.values() + ", inventory " + inventory.describe();
    }
}
