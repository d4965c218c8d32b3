// Stand-in for the Minecraft server: the Bukkit API's WitherSkeleton.
package org.bukkit.entity;

public interface WitherSkeleton extends Skeleton {
}
