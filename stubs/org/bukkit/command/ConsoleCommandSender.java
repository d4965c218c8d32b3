// Stand-in for the Minecraft server: the Bukkit API's ConsoleCommandSender, the server's console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
