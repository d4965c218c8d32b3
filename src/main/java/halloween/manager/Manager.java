/*
 * Static helpers for a Bukkit plugin that runs a second world, named after the first loaded world
 * plus "_halloween" (for example "world" gives "world_halloween"). The methods store and restore
 * per-player return points in Config.pot, detect a soul sand frame around a player, create, unload
 * and delete that world, keep a list of chest positions in a chests.dat file inside it, fill
 * chests with random loot, and spawn custom zombies. Several methods start repeating or
 * self-rescheduling tasks under the plugin named "Halloween". Those tasks look up the halloween
 * world each time they run, so it should be loaded through loadWorld before they fire.
 */
package halloween.manager;

import halloween.config.Config;
import halloween.generator.Generator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Manager {
	
	/**
	 * Static, so one map is shared by every caller; HashMap is not synchronized, so it should only
	 * be touched from the server thread.
	 */
	public static Map<Player, Long> PlayerApple = new HashMap<Player, Long>();
	
	/**
	 * Records the player's current position under "normal world portal.<name>." in Config.pot, so
	 * each player has one stored point that is overwritten on every call.
	 */
	public static void Normal_World_Set_Teleport(Player p){

		Location loc = p.getLocation();
        String location = "normal world portal." + p.getName() + ".";
        Config.pot.set(location+"world", loc.getWorld().getName());
        Config.pot.set(location+"x",loc.getX());
        Config.pot.set(location+"y",loc.getY());
        Config.pot.set(location+"z",loc.getZ());
        Config.pot.set(location+"yaw",loc.getYaw());
        Config.pot.set(location+"pitch",loc.getPitch());
        
        // Runs only after all six keys are set, so it sees the complete entry.
        Config.loadCfg();
	}
	
	/**
	 * Reads back the point written by Normal_World_Set_Teleport; a missing numeric key reads as 0
	 * through getDouble.
	 */
	public static void Normal_World_Teleport(Player p) {

        String location = "normal world portal." + p.getName() + ".";
        World world = Bukkit.getWorld(Config.pot.getString(location+"world"));
        double x = Config.pot.getDouble(location+"x");
        double y = Config.pot.getDouble(location+"y");
        double z = Config.pot.getDouble(location+"z");
        double yaw = Config.pot.getDouble(location+"yaw");
        double pitch = Config.pot.getDouble(location+"pitch");
        // The player lands two blocks further along z than the stored point, for example stored z
        // 100.5 gives 102.5. Yaw and pitch were stored as floats and are cast back from double.
        Location location2 = new Location(world, x, y, z+2, (float)yaw, (float)pitch);
        p.teleport(location2);
	}
	
	/**
	 * Same scheme as Normal_World_Set_Teleport, but under the "halloween world portal." prefix, so
	 * the two return points of a player never overwrite each other.
	 */
	public static void Halloween_Set_Teleport(Player p){

		Location loc = p.getLocation();
        String location = "halloween world portal." + p.getName() + ".";
        Config.pot.set(location+"world", loc.getWorld().getName());
        Config.pot.set(location+"x",loc.getX());
        Config.pot.set(location+"y",loc.getY());
        Config.pot.set(location+"z",loc.getZ());
        Config.pot.set(location+"yaw",loc.getYaw());
        Config.pot.set(location+"pitch",loc.getPitch());
        
        Config.loadCfg();
	}
	
	/**
	 * Mirror of Normal_World_Teleport for the halloween key prefix, with the same +2 offset on z.
	 */
	public static void Halloween_Teleport(Player p) {

        String location = "halloween world portal." + p.getName() + ".";
        World world = Bukkit.getWorld(Config.pot.getString(location+"world"));
        double x = Config.pot.getDouble(location+"x");
        double y = Config.pot.getDouble(location+"y");
        double z = Config.pot.getDouble(location+"z");
        double yaw = Config.pot.getDouble(location+"yaw");
        double pitch = Config.pot.getDouble(location+"pitch");
        Location location2 = new Location(world, x, y, z+2, (float)yaw, (float)pitch);
        p.teleport(location2);
	}
	
	/**
	 * Returns true only when all four checked blocks, at the player's height, are soul sand; for
	 * example (1, -1, 1, -1) tests x+1, z+1, x-1 and z-1. Each check uses a fresh getLocation
	 * copy, so one add does not shift the next check.
	 */
	public static boolean frameCheck(Player p, int x1, int x2, int z1, int z2) {

		if(p.getLocation().add(x1, 0, 0).getBlock().getType() == Material.SOUL_SAND){
			if(p.getLocation().add(0, 0, z1).getBlock().getType() == Material.SOUL_SAND){
				if(p.getLocation().add(x2, 0, 0).getBlock().getType() == Material.SOUL_SAND){
					if(p.getLocation().add(0, 0, z2).getBlock().getType() == Material.SOUL_SAND){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static void loadChest() {

		// Runs 30 ticks later, and the first thing the task does is call loadChest again. This
		// makes a chain that repeats every 30 ticks for as long as the plugin runs, and each
		// outside call starts one more chain.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
		    public void run() {
				// Rescheduling comes before the file work, so an exception later in this pass,
				// such as a non-integer coordinate in parseInt, ends only this pass and not the
				// chain.
				Manager.loadChest();
				
				// Reread on every pass, so chests added or removed with registerChest and
				// unregisterChest show up within 30 ticks.
				File config = new File(Bukkit.getWorlds().get(0).getName()+"_halloween"+"/data/chests.dat");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
				
		        List<String> list = cfg.getStringList("setup.chest");
		        for(String list2 : list) {
		        		// Entries without a comma, or without exactly three parts after splitting,
		        		// are skipped.
		        		if(list2 != null && list2.contains(",")){
		        			String[] split = list2.split(",");
		        			if(split.length == 3){
		        				Location loc = new Location(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween"),Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
		        				// Block coordinates shifted right by 4 give chunk coordinates; the
		        				// arithmetic shift floors, so block 35 is chunk 2 and block -1 is
		        				// chunk -1. Effects play only where the chunk is loaded, so no
		        				// chunk is loaded just to play them.
		        				if(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4)){
			        				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").playEffect(loc, Effect.EXTINGUISH, 0);
			        				// One extinguish effect, then nine smoke effects with data
			        				// values 1 to 9.
			        				for(int i=1; i<10; i++)
										Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").playEffect(loc, Effect.SMOKE, i);
		        				}
		        			}
		        		}
		        }
		    }
		}, 30L);
	}
	
	/**
	 * Appends the block coordinates as "x,y,z", the same format loadChest parses. No duplicate
	 * check is done, so registering the same block twice stores it twice.
	 */
	public static void registerChest(Location loc) {

		File config = new File(Bukkit.getWorlds().get(0).getName()+"_halloween"+"/data/chests.dat");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		
        List<String> list = cfg.getStringList("setup.chest");
        list.add(loc.getBlockX()+","+loc.getBlockY()+","+loc.getBlockZ());
        cfg.set("setup.chest", list);
        // Save and load failures are printed and not rethrown, so callers cannot tell whether the
        // entry was written.
        try {
			cfg.save(config);
	        cfg.load(config);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * List.remove(Object) drops only the first matching "x,y,z" entry, so a block registered twice
	 * stays listed once.
	 */
	public static void unregisterChest(Location loc) {

		File config = new File(Bukkit.getWorlds().get(0).getName()+"_halloween"+"/data/chests.dat");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		
        List<String> list = cfg.getStringList("setup.chest");
        list.remove(loc.getBlockX()+","+loc.getBlockY()+","+loc.getBlockZ());
        cfg.set("setup.chest", list);
        try {
			cfg.save(config);
	        cfg.load(config);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every 20 ticks, starting 20 ticks from now, forces the halloween world back to full time
	 * 18000, no animal spawns, a monster limit read fresh from "setup.mob spawn limit", and no
	 * storm. Changes to that config value therefore apply within a second without a restart.
	 */
	public static void timeLocker() {

		Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
		    public void run() {
		    	// Bukkit.getWorld returns null for a world that is not loaded, so this task needs
		    	// the halloween world loaded whenever it runs.
		    	Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setFullTime(18000);
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setAnimalSpawnLimit(0);
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setMonsterSpawnLimit(Config.cfg.getInt("setup.mob spawn limit"));
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setStorm(false);
		    }
		}, 20L, 20L);
	}

	/**
	 * Deletes depth first, so a directory is emptied before its own delete is tried. The returned
	 * value reflects only the top directory; it is false if any file under it could not be
	 * removed, because a non-empty directory cannot be deleted.
	 */
	public static boolean deleteWorld(File dir) {
		
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for(File aktFile : files) {
	            deleteWorld(aktFile);
	        }
		}
		return dir.delete();
	}
	
	/**
	 * Creates the world with the custom Generator, a normal environment and the seed from
	 * "setup.seed". If a world of that name is already loaded, it is returned as is and the
	 * generator and seed set here are not applied.
	 */
	public static World loadWorld(String world) {
		
	    WorldCreator wc = new WorldCreator(world);
	    wc.environment(World.Environment.NORMAL);
	    wc.generator(new Generator());
	    wc.seed(Config.cfg.getLong("setup.seed"));
	    if(!isLoadedWorld(world))
		    return Bukkit.getServer().createWorld(wc);
	    else
		    return Bukkit.getWorld(world);
	}
	
	/**
	 * Exact, case-sensitive name match over the currently loaded worlds.
	 */
	static boolean isLoadedWorld(String world) {
		
	    for(World w : Bukkit.getServer().getWorlds()) {
	    	if(w.getName().equals(world))
	            return true;
	    }
	    return false;
	}
	
	/**
	 * Returns false without doing anything when the world is not loaded; otherwise returns
	 * whatever Bukkit.unloadWorld reports.
	 */
	public static boolean unloadWorld(String world) {

	    if(isLoadedWorld(world)) {

            World w = Bukkit.getWorld(world);
        	// Players are moved to the spawn of the first loaded world first, since a world with
        	// players in it cannot be unloaded.
        	for(Player p : w.getPlayers())
				p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
        	for(Chunk chunk : w.getLoadedChunks())
            	chunk.unload();
        	// The true flag saves the world's chunks while unloading.
        	return Bukkit.unloadWorld(w, true);
        }
        return false;
	}
	
	/**
	 * The block's state must be a Chest, or the cast throws. Each roll uses nextInt(100) <= n,
	 * which is true for n+1 of the 100 values, so "<= 6" is a 7% chance. Every item goes into a
	 * random slot of the whole inventory and replaces what was there, so a later item can
	 * overwrite an earlier one.
	 */
	public static void fillChest(Block block) {

		 Chest chest = (Chest) block.getState();
	     Inventory inv = chest.getInventory();
	     
		// The three named specials carry a red display name (the section sign plus "c") and damage
		// value 1.
		if(new Random().nextInt(100) <= 6){
			ItemStack bow = new ItemStack(Material.BOW, 1);
			ItemMeta imbow = bow.getItemMeta();
			imbow.setDisplayName("\u00a7cBow of Teleporting");
		    bow.setDurability((short)1);
		    bow.setItemMeta(imbow);
		    chest.getInventory().setItem(new Random().nextInt(inv.getSize()), bow);
		}
		
		if(new Random().nextInt(100) <= 4){
			ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 1);
		    ItemMeta imapple = apple.getItemMeta();
			imapple.setDisplayName("\u00a7cApple of Death");
		    apple.setDurability((short)1);
		    apple.setItemMeta(imapple);
		    chest.getInventory().setItem(new Random().nextInt(inv.getSize()), apple);
		}
		
		if(new Random().nextInt(100) <= 2){
		    ItemStack glass = new ItemStack(Material.GLASS, 1);
				ItemMeta imglass = glass.getItemMeta();
				imglass.setDisplayName("\u00a7cJump and Run");
			    glass.setDurability((short)1);
			    glass.setItemMeta(imglass);
			    chest.getInventory().setItem(new Random().nextInt(inv.getSize()), glass);
		}

		if(new Random().nextInt(100) <= 20)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
		
		if(new Random().nextInt(100) <= 33)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.IRON_PICKAXE, 1));
		
		if(new Random().nextInt(100) <= 40)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.FLINT_AND_STEEL, 1));

		if(new Random().nextInt(100) <= 30)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.IRON_SWORD, 1));
		
		if(new Random().nextInt(100) <= 19)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_LEGGINGS, 1));
		
		if(new Random().nextInt(100) <= 17)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_BOOTS, 1));
		
		if(new Random().nextInt(100) <= 38)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.WATER_BUCKET, 1));
		
		if(new Random().nextInt(100) <= 15)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_HELMET, 1));

		if(new Random().nextInt(100) <= 7)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND, new Random().nextInt(5)+1));

		if(new Random().nextInt(100) <= 36)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.GOLD_BLOCK, new Random().nextInt(6)+1));

		if(new Random().nextInt(100) <= 42)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.MOSSY_COBBLESTONE, new Random().nextInt(4)+1));

		if(new Random().nextInt(100) <= 50)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.REDSTONE_TORCH_ON, new Random().nextInt(5)+1));

		if(new Random().nextInt(100) <= 45)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.SOUL_SAND, new Random().nextInt(8)+1));

		if(new Random().nextInt(100) <= 34)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.NETHERRACK, new Random().nextInt(7)+1));

		// This final roll is the only one with an else branch, so a chest always receives one
		// stack, either arrows or cookies.
		if(new Random().nextInt(100) <= 27)
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.ARROW, new Random().nextInt(10)+1));
		else	
	    	chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.COOKIE, new Random().nextInt(10)+1));
	}
	
	/**
	 * Spawns a zombie with a grey leather chestplate, a skull helmet and an iron hoe. It then
	 * starts three loops (particles, two sounds) that keep running until the zombie is dead.
	 */
	public static void spawnWraith(Location loc) {
		
	    ItemStack stack = new ItemStack(299, 1, (short) 32283);
	    LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
	    meta.setColor(Color.fromRGB(52, 52, 52));
	    stack.setItemMeta(meta);
	    
	    final Zombie wraith = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
	    wraith.setCustomName("Wraith");
	    wraith.getEquipment().setHelmet(new ItemStack(Material.SKULL_ITEM, 1, ((short) 1)));
	    wraith.getEquipment().setChestplate(stack);
	    wraith.getEquipment().setLeggings(null);
	    wraith.getEquipment().setBoots(null);
	    wraith.getEquipment().setChestplate(stack);
	    wraith.getEquipment().setItemInHand(new ItemStack(Material.IRON_HOE, 1));
	    // Drop chance 0 keeps the helmet, chestplate and hoe from dropping when it dies.
	    wraith.getEquipment().setHelmetDropChance(0.0F);
	    wraith.getEquipment().setChestplateDropChance(0.0F);
	    wraith.getEquipment().setItemInHandDropChance(0.0F);
	    
	    // A duration of Integer.MAX_VALUE ticks makes each effect last for the entity's lifetime
	    // in practice; the third argument is the amplifier, so 2 means level III.
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 10));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 2));
	    wraith.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, Integer.MAX_VALUE, 1));
	    wraith.setCanPickupItems(false);
	    wraith.setBaby(false);
	    
	    spawnParticle(wraith);
	    spawnSound_1(wraith);
	    spawnSound_2(wraith);
	}
	
	/**
	 * Plays the flame effect and then schedules itself 20 ticks later. Once isDead is true, the
	 * next run does not reschedule, which ends the chain.
	 */
	public static void spawnParticle(final Entity wraith){ 

	    wraith.getWorld().playEffect(wraith.getLocation(), Effect.MOBSPAWNER_FLAMES, 1, 256);

	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
	        
	    	public void run() {
	    		
	    		if(!wraith.isDead())
	    			spawnParticle(wraith);
	    
	    	}
	    }, 20L);
	    
	}
	
	/**
	 * Same self-rescheduling pattern as spawnParticle, repeating every 80 ticks.
	 */
	public static void spawnSound_1(final Entity wraith){ 

	    wraith.getWorld().playSound(wraith.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1.0F, 0.0F);

	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
	        
	    	public void run() {
	    		
	    		if(!wraith.isDead())
	    			spawnSound_1(wraith);
	    
	    	}
	    }, 80L);
	    
	}
	
	/**
	 * Same pattern again, every 120 ticks; because the periods differ, the two sounds drift in and
	 * out of step.
	 */
	public static void spawnSound_2(final Entity wraith){ 

	    wraith.getWorld().playSound(wraith.getLocation(), Sound.ENTITY_GHAST_WARN, 1.0F, 0.0F);

	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
	        
	    	public void run() {
	    		
	    		if(!wraith.isDead())
	    			spawnSound_2(wraith);
	    
	    	}
	    }, 120L);
	    
	}

	/**
	 * Starts at once and repeats every 1600 ticks (80 seconds at 20 ticks per second). Each run
	 * gives every online player who is in the halloween world, while "setup.run action" is true,
	 * at most one random action.
	 */
	public static void Actions() {
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {

		    public void run() {
				
				for(final Player p : Bukkit.getServer().getOnlinePlayers()){
					
					if(p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween")) && Config.cfg.getBoolean("setup.run action")){
						
						// Each branch rolls its own nextInt(7), and the config flag is checked
						// only after its roll hits. With all flags on, the chances are about 14.3%
						// bat, 12.2% lightning, 10.5% explosion, 9.0% shuffle, 7.7% possess and
						// 6.6% sounds, leaving about 39.7% for flash mob. A disabled branch whose
						// roll hits passes its turn to the next roll.
						if(new Random().nextInt(7)==0 && Config.cfg.getBoolean("setup.action spawn bat")){
							
							// The bound is rerolled on every loop test, so the loop stops at the
							// first fresh roll not above the counter. It makes zero bats one time
							// in ten and can never make ten.
							for(int bat = 0; bat < new Random().nextInt(10); bat++)
								p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
							
	          				// The empty check matters, because nextInt(0) would throw. Otherwise
	          				// one random line from "messages" is sent with the red-tagged prefix;
	          				// every branch below repeats this step.
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						}
		    			else if(new Random().nextInt(7)==1 && Config.cfg.getBoolean("setup.action lightning")){
		    				
		    				// Visual lightning only, offset 0 to 9 blocks in positive x and z, so
		    				// it never lands on the negative side of the player.
		    				p.getWorld().strikeLightningEffect(p.getLocation().add(new Random().nextInt(10),0,new Random().nextInt(10)));
		    				
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
		    			else if(new Random().nextInt(7)==2 && Config.cfg.getBoolean("setup.action effect explosion")){
		    				
		    				p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION_HUGE, 4);
		    				p.getWorld().playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4, 2);
		    				
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
		    			else if(new Random().nextInt(7)==3 && Config.cfg.getBoolean("setup.action shuffle inventory items")){

		    				// Arrays.asList wraps the contents array, and shuffling it reorders
		    				// the array in place before the items are put back.
		    				List<ItemStack> items = Arrays.asList(p.getInventory().getContents());
		    			    Collections.shuffle(items);
		    			    // The inventory is cleared before re-adding so items are not
		    			    // duplicated. addItem fills the first free slots, which also packs the
		    			    // items together; what no longer fits, such as worn armor, drops.
		    			    p.getInventory().clear();
		    			    for(ItemStack item : items) {
		    			    	if(item!=null){
			    			    	for(ItemStack left : p.getInventory().addItem(item).values())
			    			    		p.getWorld().dropItemNaturally(p.getLocation(), left);
		    			    	}
		    			    }
		    			    
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
		    			else if(new Random().nextInt(7)==4 && Config.cfg.getBoolean("setup.action possess player")){
		    				
		    				p.getWorld().strikeLightningEffect(p.getLocation());
		    				// Heals to 20 and fills hunger, then applies six effects lasting 100
		    				// ticks (5 seconds) at amplifier 1, level II.
		    				p.setHealth(20);
		    				p.setFoodLevel(20);
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 1));
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
		    				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 1));
		    			    p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1.0f, 1.0f);
		    			    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_AMBIENT, 1.0f, 1.0f);
		    			    
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
		    			else if(new Random().nextInt(7)==5 && Config.cfg.getBoolean("setup.action sounds")){
		    				
		    				// The same rerolled chain as the outer one: about 14.3% cave ambience
		    				// down to the ghast scream, with the cat hiss as the fallback at about
		    				// 34%.
		    				if(new Random().nextInt(7)==0)
		    					p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==1)
		    					p.playSound(p.getLocation(), Sound.WEATHER_RAIN, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==2)
		    					p.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_THUNDER, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==3)
		    					p.playSound(p.getLocation(), Sound.BLOCK_WOODEN_DOOR_CLOSE, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==4)
		    					p.playSound(p.getLocation(), Sound.BLOCK_WOODEN_DOOR_OPEN, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==5)
		    					p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 1.0f, 1.0f);
		    				else if(new Random().nextInt(7)==6)
		    					p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1.0f, 1.0f);
		    				else
		    					p.playSound(p.getLocation(), Sound.ENTITY_CAT_HISS, 1.0f, 1.0f);
		    			    
	          				if(!Config.cfg.getStringList("messages").isEmpty())
	          					p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
		    			else if(Config.cfg.getBoolean("setup.action flash mob")){
		    				// Eight zombies in a ring two blocks out: four on the axes and four on
		    				// the (±1, ±1) diagonals.
		    				final List<Entity> spawned = new ArrayList<Entity>();
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, 1), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, 2), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, 1), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-2, 0, 0), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, -1), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, -2), EntityType.ZOMBIE));
		    				spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, -1), EntityType.ZOMBIE));
		    				
		    				// The list is captured by the task, which removes all eight zombies 40
		    				// ticks (2 seconds) later, whether or not they still have targets.
		    				Bukkit.getServer().getScheduler().runTaskLater(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
		    			        public void run(){ 
		    			    		for(Entity entity : spawned)
		    			    			entity.remove();
		    			        }
		    			    }, 40L);
		    				
          					if(!Config.cfg.getStringList("messages").isEmpty())
          						p.sendMessage("["+"\u00a7c"+"Herobrine"+"\u00a7f] "+Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
		    			}
					}
				}
		    }
		}, 0L, 1600L);
	}
	
	/**
	 * Spawns a named zombie in blue leather armor with a player skull and a diamond sword. None of
	 * its gear drops, and setRemoveWhenFarAway(false) keeps it from despawning when players move
	 * away.
	 */
	public static void spawnHerobrine(Location loc) {
		
		Zombie herobrine = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
		herobrine.setCustomName("\u00a7c\u00a7lHerobrine");
		
	    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
	    LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
	    meta.setColor(Color.BLUE);
	    boots.setItemMeta(meta);
	    herobrine.getEquipment().setBoots(boots);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		LeatherArmorMeta meta2 = (LeatherArmorMeta) leggings.getItemMeta();
		meta2.setColor(Color.BLUE);
		leggings.setItemMeta(meta2);
	    herobrine.getEquipment().setLeggings(leggings);

	    ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta meta3 = (LeatherArmorMeta) chestplate.getItemMeta();
		meta3.setColor(Color.BLUE);
		chestplate.setItemMeta(meta3);
	    herobrine.getEquipment().setChestplate(chestplate);

		// The skull's data value is the ordinal of SkullType.PLAYER, which makes it a player head
		// whose owner can be set through SkullMeta.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
		skullMeta.setOwner("Herobrine");
		skullMeta.setDisplayName("Herobrine");
		skull.setItemMeta(skullMeta);
	    herobrine.getEquipment().setHelmet(skull);
		
	    herobrine.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD, 1));
	    herobrine.getEquipment().setBootsDropChance(0.0F);
	    herobrine.getEquipment().setChestplateDropChance(0.0F);
	    herobrine.getEquipment().setHelmetDropChance(0.0F);
	    herobrine.getEquipment().setItemInHandDropChance(0.0F);
	    herobrine.getEquipment().setLeggingsDropChance(0.0F);
	    
	    herobrine.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10));
	    // Max health is set before current health, because setHealth throws when the value is
	    // above the current maximum; both read "setup.herobrine health".
	    herobrine.setMaxHealth(Config.cfg.getInt("setup.herobrine health"));
	    herobrine.setHealth(Config.cfg.getInt("setup.herobrine health"));
	    herobrine.setCustomNameVisible(true);
	    herobrine.setRemoveWhenFarAway(false);
	    herobrine.setCanPickupItems(false);
	}
}
