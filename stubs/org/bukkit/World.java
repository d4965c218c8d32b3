// Stand-in for the Minecraft server: the Bukkit API's World, as the plugin sees it.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    /** One above the highest block that is not air. */
    int getHighestBlockYAt(int x, int z);

    int getMaxHeight();

    /** Loads the chunk, and populates it on its first load. */
    Chunk getChunkAt(Location location);

    Chunk[] getLoadedChunks();

    /** Whether the chunk at these chunk coordinates is loaded; loads nothing. */
    boolean isChunkLoaded(int x, int z);

    List<Player> getPlayers();

    List<LivingEntity> getLivingEntities();

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    void setFullTime(long time);

    void setStorm(boolean storm);

    void setAnimalSpawnLimit(int limit);

    void setMonsterSpawnLimit(int limit);

    void playEffect(Location location, Effect effect, int data);

    void playEffect(Location location, Effect effect, int data, int radius);

    void playSound(Location location, Sound sound, float volume, float pitch);

    LightningStrike strikeLightningEffect(Location location);

    Item dropItemNaturally(Location location, ItemStack item);

    Entity spawnEntity(Location location, EntityType type);

    boolean createExplosion(Location location, float power);

    enum Environment {
        /**
         * Only NORMAL here; Bukkit also has NETHER and THE_END.
         */
        NORMAL
    }
}
