/*
 * Handles the "Halloween" command and every subcommand from one CommandExecutor method: it checks
 * the permission, picks a branch from the first argument, and then either prints help, status or
 * usage, or changes a setting. Each setting change writes a key into the shared Config.cfg, sends
 * the sender the matching Config.msg text, and then calls Config.loadCfg(). The "seed" and "new"
 * branches rebuild the Halloween world through Manager. They disable the plugin, unload the world,
 * delete its folder, load it again and re-enable the plugin, in that order. That world is always
 * named after the server's first world plus "_halloween".
 */
package halloween.command;

import halloween.config.Config;
import halloween.manager.Manager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stateless executor; all settings it reads and writes live in the static Config.cfg, Config.msg
 * and Config.pot objects.
 */
public class Commands implements CommandExecutor{
  
 /**
  * Always returns true, so Bukkit never falls back to the usage text from the plugin descriptor.
  * Wrong argument counts are answered by the branch itself, with its own usage line.
  */
 public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

// Matches the registered command name, not the alias typed, so every alias takes this path; the
// final return covers any other command routed here.
if(cmd.getName().equalsIgnoreCase("Halloween")){
      // One permission guards every subcommand, including the read-only ones such as "info" and
      // the help listing.
      if(!sender.hasPermission("Halloween.commands")){
          // Config messages use '&' for colour codes, which is turned into the '§' section sign
          // that the client renders; the same replace is applied to every configured message
          // below.
          sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.no.perm").replace("&", "§"));
          return true;
      }
	  // With no arguments the full help list is printed; the same list is repeated in the final
	  // else for an unknown subcommand, so the two must be kept in step.
	  if(args.length == 0) {
		  	sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
		  	sender.sendMessage(Config.msg.getString("message.help.enable").replace("&", "§"));
		  	sender.sendMessage(Config.msg.getString("message.help.info").replace("&", "§"));
	  		sender.sendMessage(Config.msg.getString("message.help.reload").replace("&", "§"));
	  		sender.sendMessage(Config.msg.getString("message.help.change world seed").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.new").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.whitelist.player").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.tp").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.zombie on death").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.altar").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.run action").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.spawn").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.herobrine health").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.speed/jump").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.apple of death").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.sword of lighting").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.build on/off").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.explode.chest").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.explode.creeper").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.mob spawn limit").replace("&", "§"));
			sender.sendMessage(Config.msg.getString("message.help.bow teleport").replace("&", "§"));
		  	return true;
	}else if(args[0].equalsIgnoreCase("spawn")){
		// Needs exactly two arguments, "spawn set"; one argument or three or more only print the
		// usage line.
		if(args.length <= 1 || args.length >= 3){
			sender.sendMessage("§e[§bHalloween§e] §c/h spawn set"); 
		}else if(args[1].equalsIgnoreCase("set")){
		// A non-player sender, such as the console, passes the argument check but gets no reply,
		// because only a player has a location to use.
		if(sender instanceof Player){
		    Player p = (Player)sender;
		    // The Halloween world is found by name as the first loaded world's name plus
		    // "_halloween", e.g. "world" gives "world_halloween"; the spawn is only moved when the
		    // player stands in that world.
		    if(p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))){
		    	// Block coordinates floor the position, so standing at x = 10.7, z = -3.2 sets the
		    	// spawn at block x 10, z -4.
		    	p.getWorld().setSpawnLocation(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
		    	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.spawn.world").replace("&", "§"));
		    }else{
		    	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.spawn.no").replace("&", "§"));
		      }
		    }
		}else{
			sender.sendMessage("§e[§bHalloween§e] §c/h spawn set"); 
		   }
		return true;
	}else if(args[0].equalsIgnoreCase("enable")){
			// Same two-argument shape as the other on/off toggles: exactly "enable on" or "enable
			// off"; any other word prints usage and changes nothing.
			if(args.length <= 1 || args.length >= 3){
				sender.sendMessage("§e[§bHalloween§e] §c/h enable <on|off>");
			}else if(args[1].equalsIgnoreCase("on")){
				// The reply is sent before Config.loadCfg() runs, so its text comes from
				// Config.msg as loaded before this call; "<wert>" is the placeholder that the
				// messages file uses for the new state.
				Config.cfg.set("setup.enable", true);
				sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "on"));
				Config.loadCfg();
			}else if(args[1].equalsIgnoreCase("off")){
				Config.cfg.set("setup.enable", false);
				sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "off"));
				Config.loadCfg();
			}else{
				sender.sendMessage("§e[§bHalloween§e] §c/h enable <on|off>");
			} 
	return true;
	}else if(args[0].equalsIgnoreCase("seed")){
	  // "seed" alone or with extra words prints usage; only one numeric argument reaches the
	  // parse.
	  if(args.length == 1 || args.length >= 3){
	    sender.sendMessage("§e[§bHalloween§e] §c/h seed <num>");
	  }else{
	try{ 
		// Integer.parseInt rejects anything that is not a plain int, e.g. "12a" or "3000000000",
		// which is too large for int; both land in the catch below before any world is touched.
		int zaehle = Integer.parseInt(args[1]);
	     	  // The new seed is stored and the config reloaded before the world is rebuilt, so
	     	  // that the load further down can see the new value.
	     	  Config.cfg.set("setup.seed", zaehle);
	     	  Config.loadCfg();
	     			// A relative File, resolved against the server's working directory, which is
	     			// where the world folder of that name sits.
	     			File dir = new File(Bukkit.getWorlds().get(0).getName() + "_halloween");
	     	    // The plugin is disabled around the unload, delete and reload, and enabled again
	     	    // once the world exists once more; this method keeps running during that time
	     	    // because it is already on the call stack.
	     	    Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
	     	    Manager.unloadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
	     	    Manager.deleteWorld(dir);
	     	    Manager.loadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
	     	    Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
	     	    // This reply and the "no number" reply carry no "[Halloween]" prefix, unlike the
	     	    // toggle replies; "<num>" echoes the raw argument text, not the parsed int.
	     	    sender.sendMessage(Config.msg.getString("message.msg.seed.change").replace("&", "§").replace("<num>", args[1]));
	}catch(NumberFormatException nfe){
	    sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
	    }
	  }
	  return true;
	}else if(args[0].equalsIgnoreCase("bow")){
		if(args.length <= 1 || args.length >= 3){
			sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
		}else if(args[1].equalsIgnoreCase("on")){
			// Stored under the "in other world" section, the same key that "info" reads for the
			// bow line.
			Config.cfg.set("setup.in other world.bow teleport", true);
			sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
			Config.loadCfg();
		}else if(args[1].equalsIgnoreCase("off")){
			Config.cfg.set("setup.in other world.bow teleport", false);
			sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
			Config.loadCfg();
		}else{
			sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
		} 
	return true;
	}else if(args[0].equalsIgnoreCase("health")){
	  // Takes any int, with no range check, so zero or a negative value is stored as given; the
	  // reply echoes it through the "<health>" placeholder.
	  if(args.length == 1 || args.length >= 3){
	    sender.sendMessage("§e[§bHalloween§e] §c/h health <num>");
	  }else{
	try{ 
		int zaehle = Integer.parseInt(args[1]);
	     // Stored as an int; "info" later reads it back with getString, which gives its text form.
	     Config.cfg.set("setup.herobrine health", zaehle);
	     Config.loadCfg();
	     sender.sendMessage(Config.msg.getString("message.msg.health").replace("&", "§").replace("<health>", args[1]));
		}catch(NumberFormatException nfe){
	    sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
	    }
	  }
	  return true;
	}else if(args[0].equalsIgnoreCase("limit")){
	  if(args.length == 1 || args.length >= 3){
	    sender.sendMessage("§e[§bHalloween§e] §c/h limit <num>");
	  }else{
	try{ 
		// The parsed value is used twice: it is saved for later loads and pushed to the live world
		// at once.
		int zaehle = Integer.parseInt(args[1]);
	     Config.cfg.set("setup.mob spawn limit", zaehle);
	     Config.loadCfg();
	     // Applies the limit to the currently loaded Halloween world right away, so new monster
	     // spawns follow it without a world reload.
	     Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").setMonsterSpawnLimit(zaehle);
	     sender.sendMessage(Config.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", args[1]));
		}catch(NumberFormatException nfe){
	    sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
	    }
	  }
	  return true;
	}else if(args[0].equalsIgnoreCase("new")){
	  	// "new" takes no arguments; anything after it only prints usage and leaves the world
	  	// untouched.
	  	if(args.length >= 2){
	  		sender.sendMessage("§e[§bHalloween§e] §c/h new");
	  	  return true;
	  	}else{
	  	// Same rebuild sequence as "seed" but with the stored seed unchanged, so the world is
	  	// deleted and generated again from the existing setting.
	  	File dir = new File(Bukkit.getWorlds().get(0).getName() + "_halloween");
	  Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
	  Manager.unloadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
	  Manager.deleteWorld(dir);
	  Manager.loadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
	  Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
	  sender.sendMessage("§e[§bHalloween§e] "  + Config.msg.getString("message.msg.new").replace("&", "§"));
	  	}
	  return true;
	}else if(args[0].equalsIgnoreCase("info")){
	  	if(args.length >= 2 ){
	  		sender.sendMessage("§e[§bHalloween§e] §c/h info");
	  	  return true;
	  	}else{
sender.sendMessage("§6<>§9------------- §aHalloween§9 -------------§6<>");
// Every flag here is read with a default of true, so a key missing from the config is reported as
// "on". The "tp" branch reads "setup.enable" with no default, so a missing key there means off.
if(Config.cfg.getBoolean("setup.enable", true)){
	sender.sendMessage(Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "off"));
}
// Each status line reuses the same message key as its toggle reply, with "<wert>" filled in as
// "on" or "off".
if(Config.cfg.getBoolean("setup.whitelist.on/off", true)){
	sender.sendMessage(Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.build", true)){
	sender.sendMessage(Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.explode.chest", true)){
	sender.sendMessage(Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
} 
// The bow, speed/jump, apple and sword flags live under "setup.in other world"; the other flags
// sit directly under "setup".
if(Config.cfg.getBoolean("setup.in other world.bow teleport", true)){
    sender.sendMessage(Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.in other world.speed/jump", true)){
    sender.sendMessage(Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.in other world.apple of death", true)){
    sender.sendMessage(Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.run action", true)){
    sender.sendMessage(Config.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.in other world.sword of lighting", true)){
    sender.sendMessage(Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.zombie on death", true)){
    sender.sendMessage(Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.explode.creeper", true)){
	sender.sendMessage(Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
}
if(Config.cfg.getBoolean("setup.allow altar", true)){
	sender.sendMessage(Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
}else{
    sender.sendMessage(Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
}
// The last three lines read stored numbers as strings and put them into their placeholders, e.g. a
// limit of 70 gives "<limit>" → "70".
sender.sendMessage(Config.msg.getString("message.msg.health").replace("&", "§").replace("<health>", Config.cfg.getString("setup.herobrine health")));
sender.sendMessage(Config.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", Config.cfg.getString("setup.mob spawn limit")));
sender.sendMessage(Config.msg.getString("message.msg.seed.info").replace("&", "§").replace("<seed>", Config.cfg.getString("setup.seed")));
	  	}
	  return true;
	}else if(args[0].equalsIgnoreCase("reload")){
	  	if(args.length >= 2){
	  		sender.sendMessage("§e[§bHalloween§e] §c/h reload");
	  	  return true;
	  	}else{
	  // Reload takes no arguments; its reply is read after Config.loadCfg(), so it already comes
	  // from the freshly loaded messages.
	  Config.loadCfg();
	  sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.reload").replace("&", "§"));
	  	}
	  return true;
	}else if(args[0].equalsIgnoreCase("build")){
	// The build toggle follows the same pattern: exactly two arguments, "on" or "off" compared
	// case-insensitively, otherwise the usage line.
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.build", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
		Config.cfg.set("setup.build", false);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
		Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("altar")){
	// "altar" writes the key "setup.allow altar", which "info" reports as the altar line.
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.allow altar", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
		Config.cfg.set("setup.allow altar", false);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
		Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("run")){
	// The subcommand word is "run" but the key and message both use "run action".
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h run <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.run action", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
		Config.cfg.set("setup.run action", false);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "off"));
		Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h run <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("zombie")){
	// The subcommand word is "zombie" but the key is "setup.zombie on death".
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.zombie on death", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
		Config.cfg.set("setup.zombie on death", false);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
		Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("jump")){
	// Only "speed/jump" exists as a key; "jump" is the only subcommand word that reaches it.
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.in other world.speed/jump", true);
		// The jump toggle writes the shared "speed/jump" key and replies with the "speed/jump"
		// message, as "info" reports it.
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
	Config.cfg.set("setup.in other world.speed/jump", false);
	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
	Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("apple")){
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.in other world.apple of death", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
	Config.cfg.set("setup.in other world.apple of death", false);
	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
	Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("sword")){
	if(args.length <= 1 || args.length >= 3){
		sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");
	}else if(args[1].equalsIgnoreCase("on")){
		Config.cfg.set("setup.in other world.sword of lighting", true);
		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
		Config.loadCfg();
	}else if(args[1].equalsIgnoreCase("off")){
	Config.cfg.set("setup.in other world.sword of lighting", false);
	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
	Config.loadCfg();
	}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");
	} 
return true;
}else if(args[0].equalsIgnoreCase("explode")){
	// "explode" has two levels: the second word picks chest or creeper, and the third gives
	// on/off. "explode" alone shows both usage lines.
	if(args.length <= 1){
		sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
		sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
	}else if(args[1].equalsIgnoreCase("chest")){
		// Exactly three arguments are needed here; two or four or more print the chest usage and
		// return at once.
		if(args.length == 2 || args.length >= 4){
			sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
		return true;
	}else if(args[2].equalsIgnoreCase("on")){
			// Chest and creeper explosion flags are two separate keys under "setup.explode".
			Config.cfg.set("setup.explode.chest", true);
			sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
			Config.loadCfg();
		}else if(args[2].equalsIgnoreCase("off")){
				Config.cfg.set("setup.explode.chest", false);
				sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
				Config.loadCfg();
			}else{
				sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
	} 
}else if(args[1].equalsIgnoreCase("creeper")){
	// Mirrors the chest branch with its own key and message.
	if(args.length == 2 || args.length >= 4){
		sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
	return true;
	}else if(args[2].equalsIgnoreCase("on")){
			Config.cfg.set("setup.explode.creeper", true);
			sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
			Config.loadCfg();
		}else if(args[2].equalsIgnoreCase("off")){
				Config.cfg.set("setup.explode.creeper", false);
				sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
				Config.loadCfg();
			}else{
				sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
	} 
}else{
		sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
		sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
	}
return true;
}else if(args[0].equalsIgnoreCase("whitelist")){
	// A bare "whitelist" lists all three sub-forms and returns; the sub-branches below check their
	// own argument counts.
	if(args.length == 1){
		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
		return true;
	}else if(args[1].equalsIgnoreCase("add")){
    // Needs exactly three arguments, "whitelist add <player>"; otherwise usage is printed and the
    // method returns early.
    if(args.length == 2 || args.length >= 4){
    	sender.sendMessage("§e[§bHalloween§e] §c/h whitelist add <player>");
    	return true;
    }else if(Config.cfg.getStringList("setup.whitelist.player").contains(args[2])){
    	sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.yes").replace("&", "§").replace("<player>", args[2]));
    }else{
    	// The list is read, extended in memory and written back with set(); Config.cfg only
    	// changes at that set() call.
    	List<String> list = Config.cfg.getStringList("setup.whitelist.player");
        list.add(args[2]);
        Config.cfg.set("setup.whitelist.player", list);
        Config.loadCfg();
        sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.add").replace("&", "§").replace("<player>", args[2]));
        }
    }else if(args[1].equalsIgnoreCase("remove")){
    	if(args.length == 2 || args.length >= 4){
    		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist remove <player>");
    		return true;
    	}
    	// Removal uses the same exact match. list.remove(Object) drops only the first equal entry,
    	// so if the name appears more than once the other copies stay.
    	if(Config.cfg.getStringList("setup.whitelist.player").contains(args[2])){
    		List<String> list = Config.cfg.getStringList("setup.whitelist.player");
    		list.remove(args[2]);
    		Config.cfg.set("setup.whitelist.player", list);
    		Config.loadCfg();
    		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.remove").replace("&", "§").replace("<player>", args[2]));
    	}else{
    		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.no").replace("&", "§").replace("<player>", args[2]));
    		}
    	}else if(args[1].equalsIgnoreCase("list")){
    		if(args.length >= 3){
    			sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
    		return true;
    	}else{
    		// getString on a list value gives the list's text form. The brackets are stripped and
    		// the commas recoloured, e.g. "[Alex, Steve]" is shown as "Alex§6,§a Steve".
    		String str = Config.cfg.getString("setup.whitelist.player");
    		sender.sendMessage("§6Whitelist: §a" + str.replace("[", "").replace("]", "").replace(",", "§6,§a"));
    	}
    	}else if(args[1].equalsIgnoreCase("on")){
    		// "whitelist on" and "whitelist off" take no further words; extra words print that
    		// form's usage and change nothing.
    		if(args.length >= 3){
    			sender.sendMessage("§e[§bHalloween§e] §c/h whitelist on");
    		return true;
    		}else{
    			// The whitelist switch key is "setup.whitelist.on/off", separate from the player
    			// list under "setup.whitelist.player".
    			Config.cfg.set("setup.whitelist.on/off", true);
    			sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
    			Config.loadCfg();
    		}
    		}else if(args[1].equalsIgnoreCase("off")){
    			if(args.length >= 3){
    				sender.sendMessage("§e[§bHalloween§e] §c/h whitelist off");
    			return true;
    			}else{
    				Config.cfg.set("setup.whitelist.on/off", false);
    				sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
    				Config.loadCfg();
    		}
    		}else{
    			// An unknown second word repeats the three usage lines from the bare "whitelist"
    			// case.
    			sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
    		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
    		sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
    		}
return true;
}else if(args[0].equalsIgnoreCase("tp")){
    // Teleporting works only while "setup.enable" is true. getBoolean with no default treats a
    // missing key as false, so the "enable.true" message is sent instead.
    if(Config.cfg.getBoolean("setup.enable")){
  // With no target the sender teleports themself, which needs a player. The console instead gets
  // the usage line naming the optional player argument.
  if(args.length == 1){
    if(!(sender instanceof Player)){
      sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
    }else{
      Player p = (Player)sender;
              // Direction depends on where the player stands now: inside the Halloween world they
              // go back to the normal world, and anywhere else they go to Halloween.
              if(p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))){
                  // Config.pot holds a saved entry per player name under "normal world portal." or
                  // "halloween world portal.". With no entry the player goes to the target world's
                  // spawn; otherwise Manager takes them to the stored place.
                  if(Config.pot.getString("normal world portal." + p.getName()) == null){
                	  p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
                  }else{
                Manager.Normal_World_Teleport(p);
                   }
                  // The world name for this reply is read from the player after the teleport call,
                  // not before it.
                  sender.sendMessage("§e[§bHalloween§e]  " + Config.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", p.getWorld().getName()));
              }else{
                   if(Config.pot.getString("halloween world portal." + p.getName()) == null){
                         p.teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
                   }else{
                Manager.Halloween_Teleport(p);
                   }
                sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", "Halloween"));
	    }
	  }
  }else if(args.length == 2){
      // A target player needs exactly two arguments; Bukkit's getPlayer looks up online players by
      // name and returns null when none matches.
      Player t = Bukkit.getServer().getPlayer(args[1]);
      if(t != null){
      // The same direction and portal lookup as the self case, applied to the target. This form
      // also works from the console, because only the target has to be a player.
      if(t.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))){
              if(Config.pot.getString("normal world portal." + t.getName()) == null){
                t.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
              }else{
                Manager.Normal_World_Teleport(t);
                   }
              // Two replies go out: the target learns who moved them ("<player>" is the sender's
              // name), and the sender is told where the target went ("<player>" is the name as
              // typed).
              t.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", sender.getName()));
              sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", args[1]));
      }else{
           if(Config.pot.getString("halloween world portal." + t.getName()) == null){
                 t.teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
           }else{
        Manager.Halloween_Teleport(t);
           }
        t.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", "Halloween").replace("<player>", sender.getName()));
        sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", "Halloween").replace("<player>", args[1]));
    }
  }else{
         // A name that matches no online player gets the "not online" message with the typed name
         // filled in.
         sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.no.online").replace("&", "§").replace("<player>", args[1]));
  }
}else{
	// Three or more arguments print the tp usage line.
	sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
}
}else{
	  sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.true").replace("&", "§"));
	}
return true;
	}else{
		// An unrecognised first argument gets the same help list as no arguments at all.
		sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
		sender.sendMessage(Config.msg.getString("message.help.enable").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.info").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.reload").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.change world seed").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.new").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.whitelist.player").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.tp").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.zombie on death").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.altar").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.run action").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.spawn").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.herobrine health").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.speed/jump").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.apple of death").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.sword of lighting").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.build on/off").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.explode.chest").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.explode.creeper").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.mob spawn limit").replace("&", "§"));
		sender.sendMessage(Config.msg.getString("message.help.bow teleport").replace("&", "§"));
	  return true;
}
}
// Reached only when the command name is not "Halloween"; returning true still keeps Bukkit from
// printing usage.
return true;
}
}
