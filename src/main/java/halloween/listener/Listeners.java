/*
 * Applies the special rules of a separate world, whose name is the first loaded world's name plus
 * "_halloween": build and bucket limits, fall-damage and explosion changes, themed mob spawns and
 * drops, loot chests, named items, a netherrack portal and an altar that summons a boss. Every
 * handler looks that world up by name on each event and compares against it, and most rules also
 * read toggles from Config.cfg at event time, so config changes apply on the next event. The named
 * items are recognised only by exact display-name strings. Chest loot, Herobrine's death and the
 * altar produce those items, and the projectile, move and interact handlers react to them, so the
 * strings must stay identical across methods. Portal travel, boss and wraith spawning and chest
 * bookkeeping are passed to Manager, whose static PlayerApple map also holds the Apple of Death
 * cooldown.
 */
package halloween.listener;

import halloween.config.Config;
import halloween.manager.Manager;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlock;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.Witch;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Listeners implements Listener {
	/**
	 * HIGH priority runs after LOWEST, LOW and NORMAL handlers, so the cancellation below takes
	 * effect after their decisions.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(EntityExplodeEvent event) {
		// Only creeper explosions inside the halloween world are affected, and only while
		// setup.explode.creeper is false. Explosions from other entities, or in other worlds, are
		// left alone. If the world is not loaded, Bukkit.getWorld returns null and the comparison
		// is simply false.
		if (event.getEntity().getWorld() == Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))
				if (event.getEntity() instanceof Creeper)
					if (!Config.cfg.getBoolean("setup.explode.creeper")) {
						// The effect is played before cancelling, so players still see a burst
						// although no blocks or entities are harmed.
						event.getEntity().getWorld().playEffect(event.getEntity().getLocation(),
								Effect.EXPLOSION_HUGE, 4);
						event.setCancelled(true);
					}
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		// Returns only when both the toggle is off and the arrow is outside the halloween world.
		// So the bow always works in the halloween world, and works everywhere when setup.in other
		// world.bow teleport is true.
		if ((!Config.cfg.getBoolean("setup.in other world.bow teleport")) && !(event.getEntity().getWorld()
				.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))))
			return;

		// The held item is read when the arrow lands, not when it was shot. A shooter who switches
		// away from the bow while the arrow is in flight is not teleported.
		if ((event.getEntity() instanceof Arrow) && (event.getEntity().getShooter() instanceof Player)
				&& (((HumanEntity) event.getEntity().getShooter()).getItemInHand() != null)
				&& (((HumanEntity) event.getEntity().getShooter()).getItemInHand().getType() == Material.BOW)
				&& (((HumanEntity) event.getEntity().getShooter()).getItemInHand().getItemMeta().hasDisplayName()))
			if (((HumanEntity) event.getEntity().getShooter()).getItemInHand().getItemMeta().getDisplayName()
					.equals("§cBow of Teleporting"))
				((HumanEntity) event.getEntity().getShooter()).teleport(event.getEntity().getLocation());
	}

	/**
	 * HIGHEST priority lets this verdict follow most other plugins' handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		// Breaking is restricted only while the plugin is enabled and the breaker is in the
		// halloween world; in other worlds the event is untouched.
		if ((Config.cfg.getBoolean("setup.enable"))
				&& (event.getPlayer().getWorld()
						.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))) {
			// Any one of these lets the break through: operator status, the Halloween.build
			// permission, setup.build being true, or the block's legacy numeric type id being in
			// this fixed list.
			if ((event.getPlayer().isOp()) || (event.getBlock().getTypeId() == 86)
					|| (event.getBlock().getTypeId() == 91) || (event.getBlock().getTypeId() == 41)
					|| (event.getBlock().getTypeId() == 43) || (event.getBlock().getTypeId() == 88)
					|| (event.getBlock().getTypeId() == 87) || (event.getBlock().getTypeId() == 48)
					|| (event.getPlayer().hasPermission("Halloween.build")) || (Config.cfg.getBoolean("setup.build"))
					|| (event.getBlock().getTypeId() == 76))
				return;
			// Reached only when none of the exceptions matched; the message text comes from the
			// message config.
			event.setCancelled(true);
			// Replacing "&" with "§" lets the message file use ampersand colour codes.
			event.getPlayer().sendMessage("§e[§bHalloween§e] "
					+ Config.msg.getString("message.msg.build.no").replace("&", "§"));
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event) {
		if ((Config.cfg.getBoolean("setup.enable"))
				&& (event.getPlayer().getWorld()
						.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))) {
			// Same rules as onBlockBreak, but the allowed id list here is a subset of the break
			// list.
			if ((event.getPlayer().isOp()) || (event.getBlock().getTypeId() == 88)
					|| (event.getBlock().getTypeId() == 87) || (event.getBlock().getTypeId() == 76)
					|| (event.getBlock().getTypeId() == 41) || (event.getBlock().getTypeId() == 48)
					|| (event.getPlayer().hasPermission("Halloween.build")) || (Config.cfg.getBoolean("setup.build")))
				return;
			event.setCancelled(true);
			event.getPlayer().sendMessage("§e[§bHalloween§e] "
					+ Config.msg.getString("message.msg.build.no").replace("&", "§"));
		}
	}

	/**
	 * LOW priority runs early, so handlers at higher priorities already see the event as
	 * cancelled.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerBucketFill(PlayerBucketFillEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			// The id is taken from the block the bucket was used on. Only the two ids tested below
			// are refused, and only inside the halloween world.
			int source = event.getBlockClicked().getTypeId();
			if ((event.getPlayer().getWorld()
					.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
					&& ((source == 10) || (source == 11))) {
				event.setCancelled(true);
				event.getPlayer().sendMessage("§e[§bHalloween§e] "
						+ Config.msg.getString("message.msg.build.no").replace("&", "§"));
			}
		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			// The id is read from the item in hand rather than from the event's bucket, so
			// emptying is refused only when that held item has id 327.
			int bucketType = event.getPlayer().getItemInHand().getTypeId();
			if ((event.getPlayer().getWorld()
					.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
					&& (bucketType == 327)) {
				event.setCancelled(true);
				event.getPlayer().sendMessage("§e[§bHalloween§e] "
						+ Config.msg.getString("message.msg.build.no").replace("&", "§"));
			}
		}
	}

	/**
	 * ignoreCancelled skips damage events that another handler has already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		// Only zombies with the exact custom name "Wraith" are matched; that name is compared
		// case-sensitively.
		if ((event.getEntity() instanceof Zombie))
			if ("Wraith".equals(event.getEntity().getCustomName()))
				try {
					if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL))
						event.setCancelled(true);
					// The sound plays on every hit that reaches this point, including one whose
					// event was just cancelled.
					event.getEntity().getWorld().playSound(event.getEntity().getLocation(), Sound.ENTITY_WITHER_HURT,
							1.0F, 1.0F);
				} catch (Exception ex) {
				}
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onPlayerDamage(EntityDamageEvent event) {

		// Glass-helmet fall protection is checked only while the plugin is enabled, and only for
		// players falling in the halloween world.
		if ((Config.cfg.getBoolean("setup.enable")))
			if (((event.getEntity().getWorld()
					.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))))
					&& ((event.getEntity() instanceof Player))
					&& (event.getCause().equals(EntityDamageEvent.DamageCause.FALL))) {

				Player p = (Player) event.getEntity();

				// A glass helmet cancels fall damage for players in the halloween world.
				if ((p.getInventory().getHelmet() != null)
						&& (p.getInventory().getHelmet().getType() == Material.GLASS))
					if (p.getInventory().getHelmet().getType() != null)
						event.setCancelled(true);
			}
	}

	/**
	 * Runs on every player movement, so both the portal test and the helmet effect update below
	 * run very often.
	 */
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent e) {
		// The portal test starts only when the block under the player's current position is
		// netherrack and the destination block is liquid. The first two arguments of each
		// frameCheck call take four shifts, (-1,3), (-2,2), (-3,1) and (-4,0), and the last two
		// take three shifts, (-1,3), (-2,2) and (-3,1). All twelve pairings are tried, and the
		// first accepted one stops the chain.
		if ((Config.cfg.getBoolean("setup.enable")) && (e.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock()
				.getType() == Material.NETHERRACK)
				&& (e.getTo().getBlock().isLiquid())) {
			// Player stands in a portal frame at any of the possible offsets
			if ((Manager.frameCheck(e.getPlayer(), -1, 3, -1, 3)) || (Manager.frameCheck(e.getPlayer(), -1, 3, -2, 2))
					|| (Manager.frameCheck(e.getPlayer(), -1, 3, -3, 1))
					|| (Manager.frameCheck(e.getPlayer(), -2, 2, -1, 3))
					|| (Manager.frameCheck(e.getPlayer(), -2, 2, -2, 2))
					|| (Manager.frameCheck(e.getPlayer(), -2, 2, -3, 1))
					|| (Manager.frameCheck(e.getPlayer(), -3, 1, -1, 3))
					|| (Manager.frameCheck(e.getPlayer(), -3, 1, -2, 2))
					|| (Manager.frameCheck(e.getPlayer(), -3, 1, -3, 1))
					|| (Manager.frameCheck(e.getPlayer(), -4, 0, -1, 3))
					|| (Manager.frameCheck(e.getPlayer(), -4, 0, -2, 2))
					|| (Manager.frameCheck(e.getPlayer(), -4, 0, -3, 1))) {

				// With the whitelist off, anyone standing in a frame travels. With it on, only
				// names in setup.whitelist.player or operators travel. The travel code in both
				// branches is the same.
				if (!Config.cfg.getBoolean("setup.whitelist.on/off")) {
					// Leaving any other world leads to the halloween world; leaving the halloween
					// world leads to the first loaded world.
					if (!e.getPlayer().getWorld()
							.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
						// The Set call runs before the teleport, while the player is still
						// standing at the portal they entered.
						Manager.Normal_World_Set_Teleport(e.getPlayer());
						// If Config.pot has no entry under "halloween world portal.<player name>",
						// the player lands at that world's spawn; otherwise
						// Manager.Halloween_Teleport decides the destination.
						if (Config.pot.getString("halloween world portal." + e.getPlayer().getName()) == null)
							e.getPlayer().teleport(Bukkit
									.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
						else
							Manager.Halloween_Teleport(e.getPlayer());
					} else {
						// Mirror of the branch above: with no "normal world portal.<name>" entry,
						// the player goes to the first world's spawn.
						Manager.Halloween_Set_Teleport(e.getPlayer());
						if (Config.pot.getString("normal world portal." + e.getPlayer().getName()) == null)
							e.getPlayer().teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
						else
							Manager.Normal_World_Teleport(e.getPlayer());
					}

				} else if ((Config.cfg.getStringList("setup.whitelist.player").contains(e.getPlayer().getName()))
						|| (e.getPlayer().isOp())) {
					if (!e.getPlayer().getWorld()
							.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
						Manager.Normal_World_Set_Teleport(e.getPlayer());
						if (Config.pot.getString("halloween world portal." + e.getPlayer().getName()) == null)
							e.getPlayer().teleport(Bukkit
									.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
						else
							Manager.Halloween_Teleport(e.getPlayer());
					} else {
						Manager.Halloween_Set_Teleport(e.getPlayer());
						if (Config.pot.getString("normal world portal." + e.getPlayer().getName()) == null)
							e.getPlayer().teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
						else
							Manager.Normal_World_Teleport(e.getPlayer());
					}
				}
			}
		}
		// Not gated by setup.enable. The effects apply to a glass helmet named exactly "§cJump and
		// Run" when it is worn in the halloween world, or anywhere when setup.in other
		// world.speed/jump is true.
		if (((e.getPlayer().getInventory().getHelmet() != null)
				&& (e.getPlayer().getWorld()
						.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
				&& (e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS)
				&& (e.getPlayer().getInventory().getHelmet().getItemMeta().hasDisplayName())
				&& (e.getPlayer().getInventory().getHelmet().getItemMeta().getDisplayName().equals("§cJump and Run")))
				|| ((e.getPlayer().getInventory().getHelmet() != null)
						&& (Config.cfg.getBoolean("setup.in other world.speed/jump"))
						&& (e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS)
						&& (e.getPlayer().getInventory().getHelmet().getItemMeta().hasDisplayName())
						&& (e.getPlayer().getInventory().getHelmet().getItemMeta().getDisplayName()
								.equals("§cJump and Run")))) {
			// Potion durations are in ticks, so 100000 ticks is about 5000 seconds at 20 ticks per
			// second. Amplifier 5 is level 6. Reapplying on each move keeps the effect active.
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 5));
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 5));
		} else {
			// Every move without a qualifying helmet removes speed and jump, including effects a
			// player got from potions or other plugins.
			e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
			e.getPlayer().removePotionEffect(PotionEffectType.JUMP);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only block clicks are handled; air clicks never reach the sword, apple or chest logic.
		if (((event.getAction() == Action.LEFT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))
				&& (event.getClickedBlock() != null) && (event.getPlayer().getInventory().getItemInMainHand() != null)) {
			// The Sword of Lighting only shows a lightning effect at the clicked block, with no
			// damage or fire. It works in the halloween world, or anywhere when setup.in other
			// world.sword of lighting is true.
			if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_SWORD)
				if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName() != null)
					if ((((event.getPlayer().getWorld()
							.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
							&& (event.getPlayer().getItemInHand().getItemMeta().getDisplayName()
									.equals("§c§lSword of Lighting")))
							|| ((Config.cfg.getBoolean("setup.in other world.sword of lighting"))
									&& (event.getPlayer().getItemInHand().getItemMeta().getDisplayName()
											.equals("§c§lSword of Lighting")))))
						event.getPlayer().getLocation().getWorld()
								.strikeLightningEffect(event.getClickedBlock().getLocation());
			// The Apple of Death works in the halloween world, or anywhere when setup.in other
			// world.apple of death is true. The event is cancelled either way.
			if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.GOLDEN_APPLE)
				if ((event.getPlayer().getItemInHand().getItemMeta().getDisplayName() != null)
						&& (((event.getPlayer().getItemInHand().getItemMeta().getDisplayName()
								.equals("§cApple of Death"))
								&& (event.getPlayer().getWorld()
										.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))))
								|| ((event.getPlayer().getItemInHand().getItemMeta().getDisplayName()
										.equals("§cApple of Death"))
										&& (Config.cfg.getBoolean("setup.in other world.apple of death"))))) {
					event.setCancelled(true);
					// PlayerApple holds the cooldown end in epoch seconds. With no entry, the
					// blast fires and now+60 is stored. With an entry, a click after expiry only
					// removes it, and the next click fires. Example: use at 1000 stores 1060; a
					// click at 1050 does nothing; a click at 1061 clears the entry; a later click
					// fires.
					if (!Manager.PlayerApple.containsKey(event.getPlayer())) {
						// Power 0 shows an explosion without breaking blocks.
						event.getPlayer().getWorld().createExplosion(event.getPlayer().getLocation(), 0.0F);
						List<LivingEntity> LivingEntities = event.getPlayer().getLocation().getWorld().getLivingEntities();
						Manager.PlayerApple.put(event.getPlayer(), System.currentTimeMillis() / 1000L + 60L);
						// Players are skipped. Every other living entity in the player's world is
						// damaged below.
						for (int i = 0; i <= LivingEntities.size() - 1; i++)
							if (!(LivingEntities.get(i) instanceof Player)) {
								// The zero-power explosion effect is shown only on entities
								// passing this coordinate test, but the damage call after it
								// applies to every non-player living entity in the world.
								if (((((LivingEntities.get(i)).getLocation().getBlockX() < event.getPlayer().getLocation()
										.getBlockX() + 20)
										&& ((LivingEntities.get(i)).getLocation().getBlockX() > event.getPlayer()
												.getLocation().getBlockX() - 20))
										|| (((LivingEntities.get(i)).getLocation().getBlockY() < event.getPlayer().getLocation()
												.getBlockY() + 10)
												&& ((LivingEntities.get(i)).getLocation().getBlockY() > event
														.getPlayer().getLocation().getBlockY() - 10))
										|| (((LivingEntities.get(i)).getLocation().getBlockZ() < event.getPlayer().getLocation()
												.getBlockZ() + 20)
												&& ((LivingEntities.get(i)).getLocation().getBlockZ() > event
														.getPlayer().getLocation().getBlockZ() - 20)))) {
									event.getPlayer().getWorld()
											.createExplosion((LivingEntities.get(i)).getLocation(), 0.0F);
								}
								(LivingEntities.get(i)).damage(10000.0D);
							}
						// The recharging text is sent without the prefix used by the build
						// messages.
						event.getPlayer().sendMessage(
								Config.msg.getString("message.msg.recharging").replace("&", "§"));
					} else if (Manager.PlayerApple.get(event.getPlayer()) < System.currentTimeMillis()
							/ 1000L)
						Manager.PlayerApple.remove(event.getPlayer());
				}
		}
		// The chest and helmet logic below runs for any held item, including one that is also the
		// sword or the apple.
		ItemStack inHand = event.getPlayer().getItemInHand();

		if (((inHand != null) && (event.getAction() == Action.LEFT_CLICK_BLOCK))
				|| ((inHand != null) && (event.getAction() == Action.RIGHT_CLICK_BLOCK))) {
			// CraftWorld, CraftChunk and CraftBlock are server implementation classes from the
			// v1_12_R1 package, so this code only runs on a server build that provides them.
			CraftWorld craftWorld = (CraftWorld) event.getClickedBlock().getWorld();
			CraftBlock block = new CraftBlock(
					(CraftChunk) craftWorld.getChunkAt(event.getClickedBlock().getLocation()),
					event.getClickedBlock().getLocation().getBlockX(), event.getClickedBlock().getLocation().getBlockY(),
					event.getClickedBlock().getLocation().getBlockZ());

			// The chest list is reloaded from disk on every block click. The path is relative to
			// the server's working directory, so it resolves to "<first
			// world>_halloween/data/chests.dat".
			File config = new File(Bukkit.getWorlds().get(0).getName() + "_halloween" + "/data/chests.dat");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);

			for (String list : cfg.getStringList("setup.chest")) {
				// Each entry must be "x,y,z". Entries without a comma, or without exactly three
				// parts, are skipped, and non-integer parts make Integer.parseInt throw
				// NumberFormatException.
				if ((list != null) && (list.contains(","))) {
					String[] split = list.split(",");
					if (split.length == 3) {
						// Location.equals compares the world and the coordinates, and a clicked
						// block's location has whole-number coordinates, so a stored "10,64,-3"
						// matches the block at exactly that spot in the halloween world.
						Location loc = new Location(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"),
								Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
						if ((block.getType() == Material.CHEST)
								&& (loc.equals(event.getClickedBlock().getLocation()))) {

							// Even roll: loot is dropped; odd roll: the chest is a trap.
							Random rand = new Random(System.currentTimeMillis());
							if (rand.nextInt(2) == 0) {
								Chest chest = (Chest) block.getState();
								ItemStack loot = null;
								// Each branch rolls a new Random. The overall odds within the loot
								// case are: bow 3.5% (½ × 7/100), apple 46.5%, Jump and Run glass
								// 0.75% (¼ × 3/100), 1–10 cookies 24.25%, Apple of Death 1.25% (¼
								// × 5/100), and 1–5 melons 23.75%.
								if (new Random().nextInt(2) == 0) {
									// nextInt(100) returns 0–99, so "<= 6" passes for 7 of 100
									// values.
									if (new Random().nextInt(100) <= 6) {
										loot = new ItemStack(Material.BOW, 1);
										ItemMeta bow = loot.getItemMeta();
										bow.setDisplayName("§cBow of Teleporting");
										loot.setDurability((short) 1);
										loot.setItemMeta(bow);
									} else
										loot = new ItemStack(Material.APPLE, 1);
								} else if (new Random().nextInt(2) == 1) {
									if (new Random().nextInt(100) <= 2) {
										loot = new ItemStack(Material.GLASS, 1);
										ItemMeta glass = loot.getItemMeta();
										glass.setDisplayName("§cJump and Run");
										loot.setDurability((short) 1);
										loot.setItemMeta(glass);
									} else
										loot = new ItemStack(Material.COOKIE, new Random().nextInt(10) + 1);
								} else if (new Random().nextInt(100) <= 4) {
									loot = new ItemStack(Material.GOLDEN_APPLE, 1);
									ItemMeta apple = loot.getItemMeta();
									apple.setDisplayName("§cApple of Death");
									loot.setDurability((short) 1);
									loot.setItemMeta(apple);
								} else {
									loot = new ItemStack(Material.MELON, new Random().nextInt(5) + 1);
								}

								// Every branch above assigns loot, so it is non-null here.
								if (loot != null)
									craftWorld.dropItemNaturally(event.getClickedBlock().getLocation(), loot);
								block.setType(Material.AIR);
								chest.update();
							} else {
								// The trap clears the chest's inventory before removing the block.
								Chest chest = (Chest) block.getState();
								chest.getInventory().clear();
								block.setType(Material.AIR);
								// setup.explode.chest true gives a real explosion of power 4.
								// Otherwise there is only an effect and a sound, plus 8 damage
								// (four hearts) to a player who is not in creative mode.
								if (Config.cfg.getBoolean("setup.explode.chest")) {
									craftWorld.createExplosion(event.getClickedBlock().getLocation(), 4.0F);
								} else {
									craftWorld.playEffect(event.getClickedBlock().getLocation(), Effect.EXPLOSION_HUGE,
											4);
									craftWorld.playSound(event.getClickedBlock().getLocation(),
											Sound.ENTITY_GENERIC_EXPLODE, 4.0F, 2.0F);
									if (event.getPlayer().getGameMode() != GameMode.CREATIVE)
										event.getPlayer().damage(8.0D);
								}
							}
							// Both outcomes unregister the chest through Manager. Cancelling keeps
							// the click from doing its normal action on the removed block.
							Manager.unregisterChest(event.getClickedBlock().getLocation());
							event.setCancelled(true);
						}
					}
				}
			}

			// Helmet wearing is gated by setup.enable, but not by world.
			if (Config.cfg.getBoolean("setup.enable")) {
				Material m = inHand.getType();

				// Pumpkins, jack o'lanterns and the named glass are worn as helmets on click. A
				// previous helmet is added back to the inventory first, or dropped if it is full.
				if ((m == Material.PUMPKIN) || (m == Material.JACK_O_LANTERN)
						|| ((m == Material.GLASS) && (event.getPlayer().getItemInHand().getItemMeta().hasDisplayName())
								&& (event.getPlayer().getItemInHand().getItemMeta().getDisplayName()
										.equals("§cJump and Run")))) {

					// addItem returns the stacks that did not fit, and each of those is dropped at
					// the player's feet, so the old helmet is never lost.
					if (event.getPlayer().getInventory().getHelmet() != null)
						for (ItemStack left : event.getPlayer().getInventory()
								.addItem(event.getPlayer().getInventory().getHelmet()).values())
							event.getPlayer().getWorld().dropItemNaturally(event.getPlayer().getLocation(), left);
					// The whole held stack becomes the helmet. A stack of several pumpkins is all
					// moved to the head slot, and the hand is emptied.
					event.getPlayer().getInventory().setHelmet(event.getPlayer().getItemInHand());
					event.getPlayer().setItemInHand(null);
					event.setCancelled(true);
					event.getPlayer().sendMessage("§e[§bHalloween§e] §6Happy Halloween!");
				}
			}
		}
	}

	/**
	 * HIGHEST priority lets the slime cancellation and the pumpkin helmets follow most other spawn
	 * handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		if ((event.getEntity() instanceof LivingEntity)) {
			// The pumpkin helmet is given only to zombies and skeletons, and slimes are cancelled,
			// only in the halloween world.
			EntityEquipment mobInv = event.getEntity().getEquipment();
			ItemStack helmet = new ItemStack(Material.PUMPKIN, 1);

			if (((event.getEntity() instanceof Slime))
					&& (event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))))
				event.setCancelled(true);
			if (((event.getEntity() instanceof Zombie)) || ((event.getEntity() instanceof Skeleton)))
				if (event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
					mobInv.setHelmet(helmet);
		}
		// Companion spawns happen only in the halloween world. Entities spawned below fire this
		// event again, but horses match none of the three branches, so no chain forms.
		if (!(event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))))
			return;

		// A spider has a 10% chance (0–9 of 100) to bring a Wraith, and skeletons and creepers
		// each have a 45% chance to bring a skeleton or zombie horse. All of these appear 5 blocks
		// toward +x and +z.
		if ((event.getEntity().getType() == EntityType.SPIDER) && (new Random().nextInt(100) < 10))
			Manager.spawnWraith(event.getEntity().getLocation().add(5.0D, 0.0D, 5.0D));
		else if ((event.getEntity().getType() == EntityType.SKELETON) && (new Random().nextInt(100) < 45))
			event.getEntity().getWorld().spawnEntity(event.getEntity().getLocation().add(5.0D, 0.0D, 5.0D),
					EntityType.SKELETON_HORSE);
		else if ((event.getEntity().getType() == EntityType.CREEPER) && (new Random().nextInt(100) < 45))
			event.getEntity().getWorld().spawnEntity(event.getEntity().getLocation().add(5.0D, 0.0D, 5.0D),
					EntityType.ZOMBIE_HORSE);
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		// Only these hostile and undead types get the custom death handling.
		if (((event.getEntity() instanceof Zombie)) || ((event.getEntity() instanceof Skeleton))
				|| ((event.getEntity() instanceof Spider)) || ((event.getEntity() instanceof Creeper))
				|| ((event.getEntity() instanceof Enderman)) || ((event.getEntity() instanceof Witch))
				|| ((event.getEntity() instanceof WitherSkeleton)) || ((event.getEntity() instanceof CaveSpider))
				|| ((event.getEntity() instanceof Vex)) || ((event.getEntity() instanceof Illusioner))
				|| ((event.getEntity() instanceof Evoker)) || ((event.getEntity() instanceof Stray))
				|| ((event.getEntity() instanceof Vindicator)) || ((event.getEntity() instanceof SkeletonHorse))
				|| ((event.getEntity() instanceof ZombieHorse))) {

			if ((event.getEntity().getWorld()
					.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))) {
				// The cast assumes that any entity with this exact name is a zombie, as created
				// through Manager.spawnHerobrine.
				if ("§c§lHerobrine".equals(event.getEntity().getCustomName())) {
					Zombie entity = (Zombie) event.getEntity();
					event.getEntity().getWorld().playSound(entity.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 2.0F,
							0.0F);
					event.getEntity().getWorld().playEffect(entity.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);

					// This is the only source of the Sword of Lighting; its name must match the
					// check in onPlayerInteract.
					ItemStack swordoflighting = new ItemStack(Material.DIAMOND_SWORD, 1);
					ItemMeta swordoflightingMeta = swordoflighting.getItemMeta();

					swordoflightingMeta.setDisplayName("§c§lSword of Lighting");
					swordoflighting.setItemMeta(swordoflightingMeta);

					// addUnsafeEnchantment bypasses Bukkit's level and item checks, allowing
					// levels such as Knockback 4 and Fire Aspect 3.
					swordoflighting.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
					swordoflighting.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, 2);
					swordoflighting.addUnsafeEnchantment(Enchantment.KNOCKBACK, 4);
					swordoflighting.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 3);
					swordoflighting.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
					// Herobrine drops only the sword and no experience.
					event.setDroppedExp(0);
					event.getDrops().clear();
					event.getDrops().add(swordoflighting);
				} else if (new Random().nextInt(3) == 0) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.APPLE, new Random().nextInt(5) + 1));
				} else if (new Random().nextInt(3) == 1) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.IRON_PICKAXE, 1));
				} else if (new Random().nextInt(3) == 2) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.MELON, new Random().nextInt(3) + 1));
				} else {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.COOKIE, new Random().nextInt(10) + 1));
				}
			}
			// Wraith handling runs in any world, because it sits outside the world check. The cast
			// assumes a Wraith is always a zombie.
			if ("Wraith".equals(event.getEntity().getCustomName())) {
				Zombie entity = (Zombie) event.getEntity();
				// Any exception from the sound, explosion or drop clearing is discarded.
				try {
					event.getEntity().getWorld().playSound(entity.getLocation(), Sound.ENTITY_ENDERMEN_SCREAM, 1.0F,
							-0.005F);
					event.getEntity().getWorld().createExplosion(entity.getLocation(), -1.0F);
					event.getDrops().clear();
				} catch (Exception ex) {
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		if (((event.getEntity() instanceof Zombie)) && ("Wraith".equals(event.getEntity().getCustomName()))) {
			event.setDeathMessage(event.getDeathMessage().replaceAll("Zombie", "Wraith"));
		}
		// Death effects apply only to deaths in the halloween world.
		if ((event.getEntity().getWorld()
				.equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))) {
			if ((event.getEntity() instanceof Player))
				event.getEntity().getWorld().strikeLightningEffect(event.getEntity().getLocation());
			// Without setup.zombie on death, only the lightning effect above happens.
			if (!Config.cfg.getBoolean("setup.zombie on death"))
				return;

			event.getEntity().getLocation().getWorld().playEffect(event.getEntity().getLocation(), Effect.POTION_BREAK,
					800);
			event.getEntity().getLocation().getWorld().playEffect(event.getEntity().getLocation(),
					Effect.MOBSPAWNER_FLAMES, 6);
			event.getEntity().getLocation().getWorld().playEffect(event.getEntity().getLocation(), Effect.SMOKE, 6);

			// Max health is set before current health, because Bukkit rejects a health value above
			// the current maximum. This order lets 40 be applied to a zombie whose default maximum
			// is lower.
			double health = 40.0D;
			// The zombie is named after the dead player and wears their head. It stays loaded when
			// no players are near, and its helmet always drops when it dies.
			Entity e = event.getEntity().getWorld().spawnEntity(event.getEntity().getLocation(), EntityType.ZOMBIE);
			e.setCustomName("§8§l[§2§lZombie§8§l] §f" + event.getEntity().getName());

			// The skull's owner is set to the dead player's name so the head shows their skin.
			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) item.getItemMeta();
			meta.setOwner(event.getEntity().getName());
			item.setItemMeta(meta);

			((LivingEntity) e).getEquipment().setHelmet(item);

			((Damageable) e).setMaxHealth(health);
			((Damageable) e).setHealth(health);
			((LivingEntity) e).setRemoveWhenFarAway(false);
			((LivingEntity) e).getEquipment().setHelmetDropChance(1.0F);
		}
	}

	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent event) {
		// Only flint-and-steel ignition can trigger the altar.
		if (!event.getCause().equals(BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL))
			return;
		// Altar: netherrack on mossy cobblestone, surrounded by gold blocks and redstone torches
		Block nether = event.getBlock().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock();
		// The structure is read relative to the ignited block. For a fire at (10,65,10), the
		// netherrack is at (10,64,10), the mossy cobblestone at (10,63,10), and gold blocks fill
		// the eight neighbours of (10,63,10) in the x/z plane.
		Block moss = event.getBlock().getLocation().subtract(0.0D, 2.0D, 0.0D).getBlock();
		// subtract with a negative offset moves in the positive direction, so (1,2,0) gives x−1
		// and (−1,2,0) gives x+1.
		Block gold1 = event.getBlock().getLocation().subtract(1.0D, 2.0D, 0.0D).getBlock();
		Block gold2 = event.getBlock().getLocation().subtract(1.0D, 2.0D, 1.0D).getBlock();
		Block gold3 = event.getBlock().getLocation().subtract(1.0D, 2.0D, -1.0D).getBlock();
		Block gold4 = event.getBlock().getLocation().subtract(-1.0D, 2.0D, -1.0D).getBlock();
		Block gold5 = event.getBlock().getLocation().subtract(-1.0D, 2.0D, 1.0D).getBlock();
		Block gold6 = event.getBlock().getLocation().subtract(-1.0D, 2.0D, 0.0D).getBlock();
		Block gold7 = event.getBlock().getLocation().subtract(0.0D, 2.0D, 1.0D).getBlock();
		Block gold8 = event.getBlock().getLocation().subtract(0.0D, 2.0D, -1.0D).getBlock();
		// The four torches stand at the cardinal neighbours of the netherrack; for the example
		// above they are at (9,64,10), (11,64,10), (10,64,9) and (10,64,11).
		Block redstone1 = event.getBlock().getLocation().subtract(1.0D, 1.0D, 0.0D).getBlock();
		Block redstone2 = event.getBlock().getLocation().subtract(-1.0D, 1.0D, 0.0D).getBlock();
		Block redstone3 = event.getBlock().getLocation().subtract(0.0D, 1.0D, 1.0D).getBlock();
		Block redstone4 = event.getBlock().getLocation().subtract(0.0D, 1.0D, -1.0D).getBlock();

		// All fourteen block checks must pass, the igniting player must be in the halloween world,
		// and setup.allow altar must be true.
		if ((nether.getType().equals(Material.NETHERRACK)) && (moss.getType().equals(Material.MOSSY_COBBLESTONE))
				&& (gold1.getType().equals(Material.GOLD_BLOCK)) && (gold2.getType().equals(Material.GOLD_BLOCK))
				&& (gold3.getType().equals(Material.GOLD_BLOCK)) && (gold4.getType().equals(Material.GOLD_BLOCK))
				&& (gold5.getType().equals(Material.GOLD_BLOCK)) && (gold6.getType().equals(Material.GOLD_BLOCK))
				&& (gold7.getType().equals(Material.GOLD_BLOCK)) && (gold8.getType().equals(Material.GOLD_BLOCK))
				&& (redstone1.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone2.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone3.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone4.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
				&& (Config.cfg.getBoolean("setup.allow altar"))) {
			event.getPlayer().getWorld().playEffect(nether.getLocation(), Effect.EXPLOSION_HUGE, 4);
			event.getPlayer().getWorld().playSound(nether.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4.0F, 2.0F);
			event.getPlayer().getWorld().strikeLightningEffect(nether.getLocation());
			// The list is checked for emptiness first, because Random.nextInt(0) throws
			// IllegalArgumentException.
			if (Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
				event.getPlayer().sendMessage("[§cHerobrine§f] "
						+ Config.cfg.getStringList("messages").get(
								new Random().nextInt(Config.cfg.getStringList("messages").size())));
			// Ten bats spawn at the netherrack location.
			for (int bat = 0; bat < 10; bat++)
				event.getPlayer().getWorld().spawnEntity(nether.getLocation(), EntityType.BAT);
			// The player's maximum health is raised to 100, and nothing in this method restores it
			// afterward.
			event.getPlayer().setMaxHealth(100.0D);
			event.getPlayer().setHealth(100.0D);
			// After Herobrine spawns, the netherrack, mossy cobblestone and all eight gold blocks
			// are cleared. The four redstone torches are left in place.
			Manager.spawnHerobrine(nether.getLocation());
			nether.setType(Material.AIR);
			moss.setType(Material.AIR);
			gold1.setType(Material.AIR);
			gold2.setType(Material.AIR);
			gold3.setType(Material.AIR);
			gold4.setType(Material.AIR);
			gold7.setType(Material.AIR);
			gold5.setType(Material.AIR);
			gold6.setType(Material.AIR);
			gold8.setType(Material.AIR);
		}
	}
}
