// Stand-in for the Minecraft server: the Bukkit API's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean isOp();

    void setFoodLevel(int level);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
