// Stand-in for the Minecraft server: the Bukkit API's LightningStrike.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
