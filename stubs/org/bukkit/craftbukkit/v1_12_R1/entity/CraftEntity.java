// Stand-in for the Minecraft server: an entity, numbered in the order entities are made.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;

public class CraftEntity implements Entity {
    private static int lastId;
    private final int id = ++lastId;
    protected EntityType type;
    private CraftWorld world;
    private Location location;
    private String customName;
    protected boolean dead;

    protected CraftEntity(EntityType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    /** Places the entity without a word, as the world does before it is added. */
    public void setPosition(Location location) {
        this.world = (CraftWorld) location.getWorld();
        this.location = location.clone();
    }

    /** Goes there, into that world's entities, and loads the chunk there. */
    public void moveTo(Location to) {
        world.removeEntity(this);
        setPosition(to);
        world.addEntity(this);
        world.getChunkAt(to);
    }

    @Override
    public boolean teleport(Location location) {
        // This always moves the entity and returns true, even when it is dead; the server refuses
        // a dead or ridden entity and returns false.
        moveTo(location);
        CraftServer.print(this + " teleported to " + location);
        return true;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    /**
     * Ignored here; the server shows or hides the name.
     */
    @Override
    public void setCustomNameVisible(boolean visible) {
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public void remove() {
        if (!dead) {
            dead = true;
            world.removeEntity(this);
            CraftServer.print("removed " + this);
        }
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + (customName == null ? "" : " \"" + customName + "\"");
    }

    /** A dropped stack where it fell; the world prints the drop and keeps no such entity. */
    public static final class CraftItem extends CraftEntity implements Item {
        public CraftItem(Location location) {
            super(EntityType.DROPPED_ITEM);
            setPosition(location);
        }
    }

    /** A strike that only shows, where it struck; the world prints it and keeps no such entity. */
    public static final class CraftLightningStrike extends CraftEntity implements LightningStrike {
        public CraftLightningStrike(Location location) {
            super(EntityType.LIGHTNING);
            setPosition(location);
        }
    }
}
