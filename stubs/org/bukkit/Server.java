// Stand-in for the Minecraft server: the Bukkit API's Server, as the plugin sees it.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ConsoleCommandSender getConsoleSender();

    List<World> getWorlds();

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    boolean unloadWorld(World world, boolean save);

    Collection<? extends Player> getOnlinePlayers();

    /** The player of that exact name, else the first online one whose name starts with it. */
    Player getPlayer(String name);
}
