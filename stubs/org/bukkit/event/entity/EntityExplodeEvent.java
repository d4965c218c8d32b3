// Stand-in for the Minecraft server: the Bukkit API's EntityExplodeEvent, a creeper about to blow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
    public EntityExplodeEvent(Entity entity) {
        super(entity);
    }
}
