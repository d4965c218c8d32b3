// Stand-in for the Minecraft server: an arrow shot by a living entity.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.projectiles.ProjectileSource;

/**
 * A placed arrow reporting the living entity given as shooter.
 */
public class CraftArrow extends CraftEntity implements Arrow {
    private final LivingEntity shooter;

    public CraftArrow(LivingEntity shooter, Location location) {
        super(EntityType.ARROW);
        this.shooter = shooter;
        setPosition(location);
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
