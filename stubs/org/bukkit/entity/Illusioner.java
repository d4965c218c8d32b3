// Stand-in for the Minecraft server: the Bukkit API's Illusioner.
package org.bukkit.entity;

public interface Illusioner extends LivingEntity {
}
