// Stand-in for the Minecraft server: the Bukkit API's PlayerBucketFillEvent, a bucket filled from a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerBucketEvent {
    public PlayerBucketFillEvent(Player player, Block blockClicked) {
        super(player, blockClicked);
    }
}
