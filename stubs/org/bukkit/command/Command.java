// Stand-in for the Minecraft server: the Bukkit API's Command, a name with its aliases and usage.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private final List<String> aliases;
    private final String usage;

    protected Command(String name, List<String> aliases, String usage) {
        this.name = name;
        this.aliases = aliases;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    /** True when the typed label is this command's name or one of its aliases, case ignored. */
    public boolean matches(String label) {
        return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
