// Stand-in for the Minecraft server: the Bukkit API's BukkitTask, a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
