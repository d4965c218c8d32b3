// Stand-in for the Minecraft server: the Bukkit API's PlayerBucketEmptyEvent, a bucket emptied at a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerBucketEvent {
    public PlayerBucketEmptyEvent(Player player, Block blockClicked) {
        super(player, blockClicked);
    }
}
