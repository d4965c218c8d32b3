// Stand-in for the Minecraft server: a living entity with health, equipment and potion effects,
// and the mob kinds the plugin spawns or tells apart.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftEquipment;
import org.bukkit.entity.Bat;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.Witch;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds health, equipment and potion effects itself; die() runs once health reaches 0, and the
 * kinds made by create differ only in the interfaces they implement.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    /**
     * Every kind starts at 20 health and 20 maximum, whereas the server's default depends on the
     * mob.
     */
    private double health = 20;
    private double maxHealth = 20;
    private final CraftEquipment equipment = new CraftEquipment();
    protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    protected CraftLivingEntity() {
        super(null);
    }

    /** A new mob of that kind, not yet in its world. */
    public static CraftLivingEntity create(EntityType type, Location location) {
        CraftLivingEntity mob;
        switch (type) {
            case ZOMBIE: mob = new CraftZombie(); break;
            case SKELETON: mob = new CraftSkeleton(); break;
            case WITHER_SKELETON: mob = new CraftWitherSkeleton(); break;
            case STRAY: mob = new CraftStray(); break;
            case SPIDER: mob = new CraftSpider(); break;
            case CAVE_SPIDER: mob = new CraftCaveSpider(); break;
            case CREEPER: mob = new CraftCreeper(); break;
            case ENDERMAN: mob = new CraftEnderman(); break;
            case WITCH: mob = new CraftWitch(); break;
            case VEX: mob = new CraftVex(); break;
            case ILLUSIONER: mob = new CraftIllusioner(); break;
            case EVOKER: mob = new CraftEvoker(); break;
            case VINDICATOR: mob = new CraftVindicator(); break;
            case SLIME: mob = new CraftSlime(); break;
            case BAT: mob = new CraftBat(); break;
            case SKELETON_HORSE: mob = new CraftSkeletonHorse(); break;
            case ZOMBIE_HORSE: mob = new CraftZombieHorse(); break;
            default: throw new IllegalArgumentException("not a mob: " + type);
        }
        mob.type = type;
        mob.setPosition(location);
        return mob;
    }

    @Override
    public void damage(double amount) {
        // Fires no damage event, unlike the server.
        if (!dead) {
            CraftServer.print(this + " takes " + amount + " damage");
            setHealth(Math.max(0, health - amount));
        }
    }

    @Override
    public double getHealth() {
        return health;
    }

    /** At 0 the entity dies. */
    @Override
    public void setHealth(double health) {
        // Any value is taken, unlike the server, which throws when health is below 0 or above the
        // maximum.
        this.health = health;
        if (health <= 0 && !dead) {
            die();
        }
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double health) {
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    /** The death event with what the equipment drops and 5 experience, the drops, then gone. */
    protected void die() {
        // The 5 experience is fixed for every kind.
        EntityDeathEvent event = new EntityDeathEvent(this, equipment.drops(), 5);
        Bukkit.getPluginManager().callEvent(event);
        CraftServer.print(this + " died");
        dropAll(event);
        remove();
    }

    protected void dropAll(EntityDeathEvent event) {
        event.getDrops().forEach(drop -> ((CraftWorld) getWorld()).dropItemNaturally(getLocation(), drop));
        if (event.getDroppedExp() > 0) {
            CraftServer.print("dropped " + event.getDroppedExp() + " experience at " + getLocation());
        }
    }

    @Override
    public CraftEquipment getEquipment() {
        return equipment;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /**
     * This setter and the next ignore their argument.
     */
    @Override
    public void setCanPickupItems(boolean pickup) {
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    @Override
    public String toString() {
        return super.toString() + " health " + health;
    }

    static class CraftZombie extends CraftLivingEntity implements Zombie {
        @Override
        public void setBaby(boolean baby) {
        }
    }

    static class CraftSkeleton extends CraftLivingEntity implements Skeleton {
    }

    static class CraftWitherSkeleton extends CraftLivingEntity implements WitherSkeleton {
    }

    static class CraftStray extends CraftLivingEntity implements Stray {
    }

    static class CraftSpider extends CraftLivingEntity implements Spider {
    }

    static class CraftCaveSpider extends CraftLivingEntity implements CaveSpider {
    }

    static class CraftCreeper extends CraftLivingEntity implements Creeper {
    }

    static class CraftEnderman extends CraftLivingEntity implements Enderman {
    }

    static class CraftWitch extends CraftLivingEntity implements Witch {
    }

    static class CraftVex extends CraftLivingEntity implements Vex {
    }

    static class CraftIllusioner extends CraftLivingEntity implements Illusioner {
    }

    static class CraftEvoker extends CraftLivingEntity implements Evoker {
    }

    static class CraftVindicator extends CraftLivingEntity implements Vindicator {
    }

    static class CraftSlime extends CraftLivingEntity implements Slime {
    }

    static class CraftBat extends CraftLivingEntity implements Bat {
    }

    static class CraftSkeletonHorse extends CraftLivingEntity implements SkeletonHorse {
    }

    static class CraftZombieHorse extends CraftLivingEntity implements ZombieHorse {
    }
}
