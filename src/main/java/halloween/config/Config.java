/*
 * Sets up and persists the plugin's three YAML stores: the main settings, the chat messages, and
 * the portal data kept inside the halloween world folder. Each file is loaded into a static
 * FileConfiguration when the class is first used; CreateCfg then re-reads existing files, fills
 * defaults only into missing ones, and hands off to loadCfg, which writes each store back to disk
 * and parses it again. Other code reads and changes the shared static cfg, msg and pot objects
 * directly.
 */
package halloween.config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    
    //Config
    public static File config = new File("plugins/Halloween/config.yml");
    /**
     * Runs at class initialisation; when the file does not exist yet the store starts empty, which
     * is what the default checks in CreateCfg rely on.
     */
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);   
    
    //Messages
    public static File message = new File("plugins/Halloween/messages.yml");
    public static FileConfiguration msg = YamlConfiguration.loadConfiguration(message);   //load config
    
    //Portals 
    public static File portal = new File(Bukkit.getWorlds().get(0).getName() + ("_halloween") + "/data/portal.dat");
    public static FileConfiguration pot = YamlConfiguration.loadConfiguration(portal);   //load config
    
    
    
    /**
     * Writes default values only into files that are missing, then calls loadCfg. On a
     * fresh install all three files get written. Existing files keep their content and are just
     * saved and reloaded.
     */
    public static void CreateCfg(){
        // A file that is there but does not parse stops the start here, before loadCfg could save
        // the empty configuration that the static load fell back to over it.
        try {
            // Loading replaces the in-memory values with the file's content, so the existence
            // checks below act on what is really on disk.
            if (config.exists()) cfg.load(config);
            if (message.exists()) msg.load(message);
            if (portal.exists()) pot.load(portal);
        } catch (IOException | InvalidConfigurationException e) {
            throw new IllegalStateException("Halloween: fix or remove the file that does not load", e);
        }
        // Defaults are written only when config.yml is absent; an existing file with missing keys
        // gets none of them added.
        if (!config.exists()){
           
        cfg.set("setup.enable", true);
        cfg.set("setup.build", false);
        // Generator.getHalloweenWorld reads this seed only when it creates the world, so changing
        // it has no effect on a world that already exists.
        cfg.set("setup.seed", 649595846);
        cfg.set("setup.zombie on death", false);  
        cfg.set("setup.mob spawn limit", 10);
        cfg.set("setup.allow altar", true);
        cfg.set("setup.run action", true);
        
        cfg.set("setup.action spawn bat",true);
        cfg.set("setup.action lightning", true);
        cfg.set("setup.action effect explosion", true);
        cfg.set("setup.action shuffle inventory items", true);
        cfg.set("setup.action possess player", true);
        cfg.set("setup.action sounds", true);
        cfg.set("setup.action flash mob", true);
        
        
        cfg.set("setup.herobrine health", 100);
       
        
        cfg.set("setup.in other world.bow teleport", false);
        cfg.set("setup.in other world.speed/jump", false);
        cfg.set("setup.in other world.apple of death", false);
        cfg.set("setup.in other world.sword of lighting", false);
        
       
        cfg.set("setup.explode.chest", false);        
        cfg.set("setup.explode.creeper", false);
 
        cfg.set("setup.whitelist.on/off", false);
        // On a fresh store getStringList returns an empty list, so the whitelist starts with the
        // single example entry.
        List<String> list = cfg.getStringList("setup.whitelist.player");     
        list.add("Example_Player");
        cfg.set("setup.whitelist.player", list);  
        
        
        
        // These chat lines go into config.yml under the top-level key messages, not into
        // messages.yml.
        List<String> list2 = cfg.getStringList("messages");     
        list2.add("I am your God!");  
        list2.add("I will always prevail!");
        list2.add("Never doubt my power!");
        list2.add("Where is your God now?");
        list2.add("Water, water, water...");
        list2.add("Look, look into my eyes!");
        list2.add("You.");
        list2.add("Expect me.");
        list2.add("You'll just be another victim...");
        list2.add("One more name on the list.");
        list2.add("Start praying.");
       
        cfg.set("messages", list2);  
    }
 
    
         // Colour codes with & and tokens such as <wert>, <player> or <limit> are stored as
         // literal text.
         if (!message.exists()){ 
        
        
        msg.set("message.help.build on/off", "&aBuild On/Off &6/h build <on|off>");
        msg.set("message.help.info", "&aInfo &6/h info");
        msg.set("message.help.reload", "&aReload &6/h reload");
        msg.set("message.help.enable", "&aEnable &6/h enable <on|off>");
        msg.set("message.help.new", "&aNew World &6/h new");
        msg.set("message.help.tp", "&aTeleport &6/h tp [player]");
        msg.set("message.help.spawn", "&aSet Halloween Spawn &6/h spawn set");
        msg.set("message.help.zombie on death", "&aZombie on Death &6/h zombie <on|off>");
        msg.set("message.help.altar", "&aAltar &6/h altar <on|off>");
        msg.set("message.help.run action", "&aRun Action &6/h run <on|off>");
        msg.set("message.help.herobrine health", "&aHerobrine Health &6/h health <num>");
        msg.set("message.help.speed/jump", "&aHead Speed Jump in Other World &6/h jump <on|off>");
        msg.set("message.help.apple of death", "&aApple Of Death in Other World &6/h apple <on|off>");
        msg.set("message.help.mob spawn limit" , "&aMob Spawn Limit &6/h limit <num>");
        msg.set("message.help.sword of lighting", "&aSword Of Lighting in Other World &6/h sword <on|off>");
        msg.set("message.help.change world seed", "&aChange World Seed &6/h seed <num>");
        msg.set("message.help.bow teleport", "&aTeleport Bow in Other World &6/h bow <on|off>");
        msg.set("message.help.explode.chest", "&aExplode Chest &6/h explode chest <on|off>");
        msg.set("message.help.explode.creeper", "&aExplode Creeper &6/h explode creeper <on|off>");
        msg.set("message.help.whitelist.on/off", "&aWhitelist On/Off &6/h whitelist <on|off>");
        msg.set("message.help.whitelist.player", "&aWhitelist Player List &6/h whitelist list");
        msg.set("message.help.whitelist.add/remove", "&aWhitelist Add/Remove Player &6/h whitelist <add|remove> <player>");
        
       
        msg.set("message.msg.reload", "&aReload compliete.");
        msg.set("message.msg.new", "&aHalloween World is: new!");
             
        msg.set("message.msg.limit",  "&aMob Spawn Limit is: &6<limit>");
        msg.set("message.msg.recharging", "&cApple of Death is recharging!");
        msg.set("message.msg.health", "&aHerobrine health is is: &6<health>");
        msg.set("message.msg.seed.info", "&aWorld Seed is: &6<seed>");
        msg.set("message.msg.seed.change", "&aSeed &6<num> &asuccessful!");
        msg.set("message.msg.no.num", "&cPlease only numbers");   
        
        msg.set("message.msg.no.perm", "&cSorry, no permission!>");
        msg.set("message.msg.no.online" , "&cPlayer &6<player> &cis no Online.");     
        msg.set("message.msg.spawn.world", "&aSpawn set for Halloween.");
        msg.set("message.msg.spawn.no", "&aSpawn is only in the world halloween.");
        msg.set("message.msg.bow.on/off" , "&aTeleport Bow in Other World is: &6<wert>!");
        msg.set("message.msg.altar.on/off", "&aAltar is: &6<wert>!");
        msg.set("message.msg.run action.on/off", "&aRun Action is: &6<wert>!");
        msg.set("message.msg.speed/jump.on/off" , "&aSpeed Jump in Other World is: &6<wert>!");
        msg.set("message.msg.apple.on/off", "&aApple Of Death in Other World is: &6<wert>!");
        msg.set("message.msg.sword.on/off" , "&aSword Of Lighting in Other World is: &6<wert>!");
        msg.set("message.msg.zombie.on/off", "&aZombie on Death is: &6<wert>!");
        msg.set("message.msg.enable.on/off", "&aHalloween is: &6<wert>!");
        msg.set("message.msg.enable.true", "&aset enable' to &6'true'"); 
        
        msg.set("message.msg.build.no", "&cSorry, no Build!");
        msg.set("message.msg.build.on/off" , "&aBuild is &6<wert>!");
        msg.set("message.msg.explode.chest on/off",  "&aExplode Chest is: &6<wert>");
        msg.set("message.msg.explode.creeper on/off", "&aExplode Creeper is: &6<wert>");
        
        msg.set("message.msg.whitelist.add", "&6<player> &aadd Whitelist.");
        msg.set("message.msg.whitelist.remove", "&6<player> &aremove Whitelist.");
        msg.set("message.msg.whitelist.on/off", "&aWhitelist is: &6<wert>!");
        msg.set("message.msg.whitelist.yes", "&6<player> &ais in Whitelist.");
        msg.set("message.msg.whitelist.no", "&6<player> &ais not in Whitelist.");
    
        msg.set("message.msg.tp.world" , "&aTeleport to &6<world>.");
        msg.set("message.msg.tp.other", "&aTeleport to &6<world> &afrom &6<player>.");
        msg.set("message.msg.tp.self", "&aTeleport Player &6<player> &ato &6<world>.");
        
        

         }
        
        
         // A new portal file gets both sections created empty, so they exist as sections from the
         // first save.
         if (!portal.exists()){ 
             
             pot.createSection("halloween world portal");
             pot.createSection("normal world portal");
             
             
         }
        
        // Runs for every start, so defaults set above reach disk through the save inside loadCfg.
        loadCfg();
    }
    
    
    /**
     * Because save runs before load, a file edited on disk since the last load is overwritten by
     * the values held in memory; only then is it parsed again.
     */
    public static void loadCfg(){
         try {
            
             // Each store is saved and then re-read in the fixed order config, messages, portals.
             cfg.save(config);
             cfg.load(config);
             
             msg.save(message);
             msg.load(message);
             
             pot.save(portal);
             pot.load(portal);
         
         } catch (IOException | InvalidConfigurationException e) {
            // The error is only printed; since one try covers all three files, a failure skips the
            // files after it and the caller goes on with the in-memory values.
            e.printStackTrace();
        }
      
    }
    
}
