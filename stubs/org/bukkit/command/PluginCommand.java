// Stand-in for the Minecraft server: the Bukkit API's PluginCommand, a command from plugin.yml.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases, String usage) {
        super(name, aliases, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Hands the command to its executor; a false answer shows the usage line. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No enabled or permission check here, unlike Bukkit's PluginCommand.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(getUsage().replace("<command>", label));
            return false;
        }
        return true;
    }
}
