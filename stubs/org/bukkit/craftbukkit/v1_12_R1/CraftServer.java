// Stand-in for the Minecraft server: the server itself, kept in memory, and its console. It makes
// the main world, loads the plugin that plugin.yml names, then reads console lines: commands,
// ticks, and what players and mobs do (see ../shared/STAND-IN.md and the README).
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class CraftServer implements Server {
    /** Where every line a player or the console would see or hear goes. */
    public static PrintStream out = System.out;

    /** The main world: bedrock, stone, dirt and grass on top at y 63. */
    private static final ChunkGenerator FLAT = new ChunkGenerator() {
        @Override
        public byte[] generate(World world, Random random, int x, int z) {
            byte[] ids = new byte[32768];
            for (int i = 0; i < ids.length; i++) {
                int y = i % 128;
                ids[i] = (byte) (y == 0 ? 7 : y < 60 ? 1 : y < 63 ? 3 : y == 63 ? 2 : 0);
            }
            return ids;
        }
    };

    private final List<World> worlds = new ArrayList<>();
    private final List<CraftPlayer> players = new ArrayList<>();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftPluginManager pluginManager = new CraftPluginManager(scheduler);
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public static void main(String[] args) throws Exception {
        CraftServer server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.console(line);
        }
        server.stop();
    }

    /** Makes the main world `world`, then loads, registers and enables the plugin of plugin.yml. */
    public static CraftServer start() throws Exception {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        server.createWorld(new WorldCreator("world").generator(FLAT));
        PluginDescriptionFile description = new PluginDescriptionFile(CraftServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        server.pluginManager.addPlugin(plugin);
        server.pluginManager.enablePlugin(plugin);
        return server;
    }

    /** Disables the plugins, as a server does when it stops. */
    public void stop() {
        pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
    }

    /** Prints one line as a person would see it, colour codes left out. */
    public static void print(String line) {
        out.println(line.replaceAll("§.", ""));
    }

    /** Runs one console line; what goes wrong prints its stack trace and the console goes on. */
    public void console(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            run(a, line.trim());
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    private void run(String[] a, String line) {
        switch (a[0]) {
            case "":
                break;
            case "tick":
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    worlds.forEach(w -> ((CraftWorld) w).tick());
                    scheduler.tick();
                }
                break;
            case "join":
                CraftPlayer joined = new CraftPlayer(a[1], a.length > 2 && a[2].equals("op"), worlds.get(0).getSpawnLocation());
                players.add(joined);
                joined.moveTo(joined.getLocation());
                print(joined + " joined" + (joined.isOp() ? " as op" : "") + " at " + joined.getLocation());
                break;
            case "as":
                dispatch(player(a[1]), Arrays.copyOfRange(a, 2, a.length));
                break;
            case "setblock":
                getWorld(a[1]).getBlockAt(i(a[2]), i(a[3]), i(a[4])).setType(Material.valueOf(a[5].toUpperCase()));
                break;
            case "spawn":
                getWorld(a[1]).spawnEntity(new Location(getWorld(a[1]), d(a[3]), d(a[4]), d(a[5])), EntityType.valueOf(a[2].toUpperCase()));
                break;
            case "damage":
                damage(living(a[1]), d(a[2]), a[3]);
                break;
            case "kill":
                living(a[1]).setHealth(0);
                break;
            case "explode":
                CraftEntity creeper = entity(a[1]);
                if (!call(new EntityExplodeEvent(creeper))) {
                    creeper.remove();
                    creeper.getWorld().createExplosion(creeper.getLocation(), 3);
                }
                break;
            case "look":
                look(a);
                break;
            case "hold":
            case "move":
            case "click":
            case "place":
            case "break":
            case "ignite":
            case "shoot":
            case "fill":
            case "empty":
                act(player(a[1]), a, line);
                break;
            default:
                dispatch(console, a);
        }
    }

    /** What a player does, typed at the console: the event a real server fires, then its outcome. */
    private void act(CraftPlayer p, String[] a, String line) {
        int at = a[0].equals("click") ? 3 : 2;
        Block block = a[0].equals("hold") || a[0].equals("move") ? null
                : p.getWorld().getBlockAt(i(a[at]), i(a[at + 1]), i(a[at + 2]));
        switch (a[0]) {
            case "hold":
                ItemStack item = new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? i(a[3]) : 1);
                if (a.length > 4) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(line.split("\\s+", 5)[4].replace('&', '§'));
                    item.setItemMeta(meta);
                }
                p.getInventory().setItem(0, item);
                break;
            case "move":
                Location from = p.getLocation();
                Location to = new Location(p.getWorld(), d(a[2]), d(a[3]), d(a[4]), from.getYaw(), from.getPitch());
                if (!call(new PlayerMoveEvent(p, to.clone())) && p.getLocation().equals(from)) {
                    p.moveTo(to);
                    print(p + " moved to " + to);
                }
                break;
            case "click":
                Action action = a[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                if (!call(new PlayerInteractEvent(p, action, block)) && action == Action.RIGHT_CLICK_BLOCK
                        && block.getType() == Material.CHEST) {
                    print(p + " opened the chest at " + block.getLocation());
                }
                break;
            case "place":
                int id = block.getTypeId();
                byte data = block.getData();
                block.setType(Material.valueOf(a[5].toUpperCase()));
                if (call(new BlockPlaceEvent(block, p))) {
                    block.setTypeIdAndData(id, data, false);
                }
                break;
            case "break":
                if (!call(new BlockBreakEvent(block, p))) {
                    block.setType(Material.AIR);
                }
                break;
            case "ignite":
                if (!call(new BlockIgniteEvent(block, BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, p))) {
                    block.setType(Material.FIRE);
                }
                break;
            case "shoot":
                print("the arrow of " + p + " lands at " + block.getLocation());
                call(new ProjectileHitEvent(new CraftArrow(p, block.getLocation())));
                break;
            case "fill":
                if (!call(new PlayerBucketFillEvent(p, block)) && block.isLiquid()) {
                    p.getInventory().setItem(0, new ItemStack(block.getTypeId() < 10 ? Material.WATER_BUCKET : Material.LAVA_BUCKET, 1));
                    block.setType(Material.AIR);
                }
                break;
            case "empty":
                if (!call(new PlayerBucketEmptyEvent(p, block))) {
                    block.setType(p.getItemInHand().getType() == Material.LAVA_BUCKET ? Material.LAVA : Material.WATER);
                    p.getInventory().setItem(0, new ItemStack(Material.BUCKET, 1));
                }
                break;
            default:
        }
    }

    /** A fall is a plain damage event, a hit one by the attacker; health drops unless cancelled. */
    private void damage(CraftLivingEntity target, double amount, String by) {
        EntityDamageEvent event = by.equals("fall") ? new EntityDamageEvent(target, DamageCause.FALL)
                : new EntityDamageByEntityEvent(entity(by), target, DamageCause.ENTITY_ATTACK);
        if (!call(event)) {
            target.damage(amount);
        }
    }

    private void look(String[] a) {
        World world = getWorld(a[1]);
        if (world == null) {
            print(player(a[1]).describe());
        } else if (a.length == 2) {
            print(((CraftWorld) world).describe());
            ((CraftWorld) world).getEntities().forEach(e -> print("  " + e + (e instanceof CraftLivingEntity
                    ? " helmet " + ((CraftLivingEntity) e).getEquipment().getHelmet() : "")));
        } else {
            Block block = world.getBlockAt(i(a[2]), i(a[3]), i(a[4]));
            BlockState state = block.getState();
            print(block.getType() + " data " + block.getData()
                    + (state instanceof Chest ? " holding " + ((CraftInventory) ((Chest) state).getInventory()).describe() : "")
                    + (state instanceof CreatureSpawner ? " spawning " + ((CreatureSpawner) state).getSpawnedType() : "")
                    + (state instanceof Sign ? " reading " + Arrays.toString(new String[] {((Sign) state).getLine(0),
                        ((Sign) state).getLine(1), ((Sign) state).getLine(2), ((Sign) state).getLine(3)}) : ""));
        }
    }

    /** The command of that name or alias, typed by the sender. */
    private void dispatch(CommandSender sender, String[] words) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            for (PluginCommand command : ((JavaPlugin) plugin).getCommands()) {
                if (plugin.isEnabled() && command.matches(words[0])) {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                    return;
                }
            }
        }
        sender.sendMessage("Unknown command. Type \"help\" for help.");
    }

    /** Fires the event; true when a listener cancelled it. */
    private boolean call(Event event) {
        pluginManager.callEvent(event);
        return event instanceof Cancellable && ((Cancellable) event).isCancelled();
    }

    private CraftPlayer player(String name) {
        return (CraftPlayer) getPlayer(name);
    }

    /** A player by name, or an entity by the number printed when it spawned. */
    private CraftEntity entity(String target) {
        if (!target.matches("\\d+")) {
            return player(target);
        }
        for (World world : worlds) {
            for (CraftEntity e : ((CraftWorld) world).getEntities()) {
                if (e.getId() == Integer.parseInt(target)) {
                    return e;
                }
            }
        }
        throw new IllegalArgumentException("no entity #" + target);
    }

    private CraftLivingEntity living(String target) {
        return (CraftLivingEntity) entity(target);
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public List<World> getWorlds() {
        // The live list is returned here, so a caller that changes it changes the server's worlds;
        // Bukkit hands back a new list on each call.
        return worlds;
    }

    @Override
    public World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    /** The loaded world of that name, else a new one whose spawn area is loaded. */
    @Override
    public World createWorld(WorldCreator creator) {
        // No WorldInitEvent or WorldLoadEvent is fired here, unlike Bukkit, which fires both for a
        // newly created world, so listeners for those events never run in this stub.
        World world = getWorld(creator.name());
        if (world == null) {
            CraftWorld created = new CraftWorld(creator);
            worlds.add(created);
            created.loadSpawn();
            world = created;
        }
        return world;
    }

    @Override
    public boolean unloadWorld(World world, boolean save) {
        // Index 0 is the main world, so it and any world not in the list give false. Bukkit also
        // fires WorldUnloadEvent and refuses a world that still has players; this stub does
        // neither, and it ignores the save flag.
        return worlds.indexOf(world) > 0 && worlds.remove(world);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // The live list is returned here, so a caller can add or remove players; Bukkit returns a
        // view that cannot be changed.
        return players;
    }

    @Override
    public Player getPlayer(String name) {
        // The exact match here is case-sensitive, unlike Bukkit, which ignores case. On a prefix
        // match this stub takes the first player in join order, while Bukkit takes the name
        // closest in length to the one typed; with players "Alexander" and "Alex" joined in that
        // order, "al" gives "Alexander" here and "Alex" in Bukkit.
        for (CraftPlayer p : players) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return players.stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase())).findFirst().orElse(null);
    }
}
