// Stand-in for the Minecraft server: a world kept in memory, 256 high; its chunks come from its
// generator, and are populated once on their first load.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private static final int SPAWN_RADIUS = 2;
    private final String name;
    private final long seed;
    private final ChunkGenerator generator;
    private final List<BlockPopulator> populators;
    private final Map<Long, CraftChunk> chunks = new HashMap<>();
    private final List<CraftEntity> entities = new ArrayList<>();
    private final WorldServer handle = new WorldServer(this);
    private Location spawn;
    private long time;
    private boolean storm;
    private int animalSpawnLimit = 15;
    private int monsterSpawnLimit = 70;

    public CraftWorld(WorldCreator creator) {
        name = creator.name();
        seed = creator.seed();
        generator = creator.generator();
        populators = generator.getDefaultPopulators(this);
        spawn = new Location(this, 0, getHighestBlockYAt(0, 0), 0);
    }

    /** Loads the chunks around the spawn. */
    public void loadSpawn() {
        for (int x = -SPAWN_RADIUS; x <= SPAWN_RADIUS; x++) {
            for (int z = -SPAWN_RADIUS; z <= SPAWN_RADIUS; z++) {
                getChunkAt(x, z);
            }
        }
    }

    /** One number for the chunk at x, z. */
    private static long key(int x, int z) {
        return (long) x << 32 | (z & 0xffffffffL);
    }

    private Random random(int x, int z) {
        return new Random(seed ^ key(x, z));
    }

    /** The chunk with its terrain, generated on the first touch; not loaded or populated by this. */
    private CraftChunk terrain(int x, int z) {
        return chunks.computeIfAbsent(key(x, z),
                key -> new CraftChunk(this, x, z, generator.generate(this, random(x, z), x, z)));
    }

    public Chunk getChunkAt(int x, int z) {
        CraftChunk chunk = terrain(x, z);
        chunk.loaded = true;
        if (!chunk.populated) {
            chunk.populated = true;
            Random random = random(x, z);
            for (BlockPopulator populator : populators) {
                populator.populate(this, random, chunk);
            }
        }
        return chunk;
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public Chunk[] getLoadedChunks() {
        return chunks.values().stream().filter(Chunk::isLoaded).toArray(Chunk[]::new);
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        CraftChunk chunk = chunks.get(key(x, z));
        return chunk != null && chunk.loaded;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(terrain(x >> 4, z >> 4), x, y, z);
    }

    @Override
    public int getHighestBlockYAt(int x, int z) {
        CraftChunk chunk = terrain(x >> 4, z >> 4);
        int y = 255;
        while (y >= 0 && chunk.getId(CraftChunk.index(x, y, z)) == 0) {
            y--;
        }
        return y + 1;
    }

    @Override
    public int getMaxHeight() {
        return 256;
    }

    public WorldServer getHandle() {
        return handle;
    }

    public void addEntity(CraftEntity entity) {
        entities.add(entity);
    }

    public void removeEntity(CraftEntity entity) {
        entities.remove(entity);
    }

    public List<CraftEntity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        entities.stream().filter(e -> e instanceof Player).forEach(e -> players.add((Player) e));
        return players;
    }

    /** A new list on each call, players included. */
    @Override
    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        entities.stream().filter(e -> e instanceof LivingEntity).forEach(e -> living.add((LivingEntity) e));
        return living;
    }

    /** Makes the mob and asks the plugins; it joins the world unless they cancel its spawn. */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        CraftLivingEntity entity = CraftLivingEntity.create(type, location);
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            entity.remove();
        } else {
            entities.add(entity);
            CraftServer.print("spawned " + entity + " at " + location);
        }
        return entity;
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    /** One tick of the world's clock. */
    public void tick() {
        time++;
    }

    @Override
    public void setFullTime(long time) {
        this.time = time;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    @Override
    public void setAnimalSpawnLimit(int limit) {
        animalSpawnLimit = limit;
    }

    @Override
    public void setMonsterSpawnLimit(int limit) {
        monsterSpawnLimit = limit;
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        CraftServer.print("effect " + effect + " at " + location);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data, int radius) {
        // The radius is ignored in this stub, unlike Bukkit, which shows the effect only to
        // players within that distance.
        playEffect(location, effect, data);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        CraftServer.print("sound " + sound + " at " + location);
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        CraftServer.print("lightning at " + location);
        return new CraftEntity.CraftLightningStrike(location);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        CraftServer.print("dropped " + item + " at " + location);
        // The returned item is never added to the world's entities in this stub, unlike Bukkit,
        // which spawns a real item entity a little off the location at random.
        return new CraftEntity.CraftItem(location);
    }

    /**
     * The blast is shown; with a power above 0 it also breaks the blocks within half the power
     * (bedrock stays) and hurts the living within twice the power by twice the power.
     */
    @Override
    public boolean createExplosion(Location location, float power) {
        // This stub fires no explode event and always returns true, unlike Bukkit, which fires one
        // and returns false when a listener cancels it. It also breaks a plain sphere with no
        // drops, where Bukkit lets each block's blast resistance decide what breaks.
        CraftServer.print("explosion of power " + power + " at " + location);
        if (power > 0) {
            int r = (int) (power / 2);
            for (int x = -r; x <= r; x++) {
                for (int y = -r; y <= r; y++) {
                    for (int z = -r; z <= r; z++) {
                        Block block = location.clone().add(x, y, z).getBlock();
                        if (x * x + y * y + z * z <= r * r && block.getType() != Material.BEDROCK) {
                            block.setType(Material.AIR);
                        }
                    }
                }
            }
            for (LivingEntity entity : getLivingEntities()) {
                Location d = entity.getLocation().subtract(location.getX(), location.getY(), location.getZ());
                if (d.getX() * d.getX() + d.getY() * d.getY() + d.getZ() * d.getZ() <= power * power * 4) {
                    entity.damage(power * 2);
                }
            }
        }
        return true;
    }

    /** What the console's look shows of the world. */
    public String describe() {
        return name + ": time " + time + ", storm " + storm + ", animal limit " + animalSpawnLimit
                + ", monster limit " + monsterSpawnLimit + ", spawn " + spawn;
    }
}
