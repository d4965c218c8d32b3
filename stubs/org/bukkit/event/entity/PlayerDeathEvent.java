// Stand-in for the Minecraft server: the Bukkit API's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Always starts with 0 dropped experience, whatever the player had.
 */
public class PlayerDeathEvent extends EntityDeathEvent {
    private String deathMessage;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage) {
        super(player, drops, 0);
        this.deathMessage = deathMessage;
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String message) {
        deathMessage = message;
    }
}
