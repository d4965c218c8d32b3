/*
 * Starts the plugin: on enable it runs Config.CreateCfg and Manager.Actions, registers the event
 * listener and the executor for the Halloween command, then branches on the setup.enable config
 * flag; on disable it only logs a console line.
 */
package halloween.main;

import halloween.command.Commands;
import halloween.config.Config;
import halloween.generator.Generator;
import halloween.listener.Listeners;
import halloween.manager.Manager;

import org.bukkit.plugin.java.JavaPlugin;

public class Halloween extends JavaPlugin {

    @Override
    public void onEnable() {

        Config.CreateCfg();
        Manager.Actions();
        getServer().getPluginManager().registerEvents(new Listeners(), this);
        getCommand("Halloween").setExecutor(new Commands());
        // With setup.enable false only console messages are sent, and the second one swaps & for §
        // so colour codes in the message config render.
        if (!Config.cfg.getBoolean("setup.enable")) {
            getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aEnabled §6v" + this.getDescription().getVersion());
            getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.true").replace("&", "§"));
        }
        // With the flag true, the world, time and chest calls run in this order before the enable
        // line is logged.
        if (Config.cfg.getBoolean("setup.enable")) {	
            Generator.getHalloweenWorld();	
            Manager.timeLocker();
            Manager.loadChest();
            getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aEnabled §6v" + this.getDescription().getVersion());
        }		
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aDisabled §6v" + this.getDescription().getVersion());
    }
}
