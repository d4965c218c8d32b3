// Stand-in for the Minecraft server: the Bukkit API's kinds of click.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
