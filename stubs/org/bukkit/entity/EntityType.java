// Stand-in for the Minecraft server: the Bukkit API's EntityType, with the kinds the plugin names.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARROW, ZOMBIE, SKELETON, WITHER_SKELETON, STRAY, SPIDER, CAVE_SPIDER, CREEPER, ENDERMAN, WITCH, VEX,
    ILLUSIONER, EVOKER, VINDICATOR, SLIME, BAT, SKELETON_HORSE, ZOMBIE_HORSE, DROPPED_ITEM, LIGHTNING
}
