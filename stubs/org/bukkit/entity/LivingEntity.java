// Stand-in for the Minecraft server: the Bukkit API's LivingEntity.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Declares equipment, potion effects, item pickup and despawn setting only.
 */
public interface LivingEntity extends Damageable, ProjectileSource {
    EntityEquipment getEquipment();

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    void setCanPickupItems(boolean pickup);

    void setRemoveWhenFarAway(boolean remove);
}
