// Stand-in for the Minecraft server: the Bukkit API's PluginCommand, a command from plugin.yml.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin plugin, List<String> aliases, String usage) {
        super(name, aliases, usage);
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    /** Hands the command to its executor; a false answer shows the usage line. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command. Type \"help\" for help.");
            return false;
        }
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(getUsage().replace("<command>", label));
            return false;
        }
        return true;
    }
}
