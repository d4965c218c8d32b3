// Stand-in for the Minecraft server: the Bukkit API's JavaPlugin, the main class of a plugin.
package org.bukkit.plugin.java;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private boolean enabled;

    /** Called by the server that loads the plugin, before it is enabled. */
    @SuppressWarnings("unchecked")
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        description.getCommands().forEach((name, entries) -> {
            List<String> aliases = (List<String>) entries.getOrDefault("aliases", Collections.emptyList());
            commands.put(name.toLowerCase(), new PluginCommand(name, aliases, (String) entries.get("usage")));
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginCommand getCommand(String name) {
        // Matches command names only; Bukkit's lookup also finds a command by an alias.
        return commands.get(name.toLowerCase());
    }

    public List<PluginCommand> getCommands() {
        return new ArrayList<>(commands.values());
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Turns the plugin on or off, calling onEnable or onDisable on a change. */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }
}
