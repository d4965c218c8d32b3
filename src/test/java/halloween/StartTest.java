/*
 * Checks the plugin's start through Console: what the first enable prints and writes to disk, the
 * generated terrain of "world_halloween", and how later restarts react to a config that does not
 * parse and to setup switched off. NAME_ASCENDING runs the tests alphabetically, so the test that
 * turns setup off and restarts runs last.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import halloween.generator.Generator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void enablingWritesTheDefaultsCreatesTheWorldAndAnswersInfo() {
        String out = Console.type("h info");
        // The enable line must be the first output, so enabling happens within this first call.
        assertTrue(out, out.startsWith("[Halloween] Enabled v1.0\n"));
        assertTrue(out, out.contains("World Seed is: 649595846"));
        assertFalse(out, out.contains("Exception"));

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
        assertTrue(cfg.getBoolean("setup.enable"));
        assertEquals(10, cfg.getInt("setup.mob spawn limit"));
        assertEquals(11, cfg.getStringList("messages").size());
        YamlConfiguration msg = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/messages.yml"));
        assertEquals("&cSorry, no Build!", msg.getString("message.msg.build.no"));
        YamlConfiguration pot = YamlConfiguration.loadConfiguration(new File("world_halloween/data/portal.dat"));
        assertNotNull(pot.getString("halloween world portal"));
        assertNotNull(pot.getString("normal world portal"));

        // A chunk far from the spawn holds the generator's terrain alone; lava fills low columns to 36.
        World world = Bukkit.getWorld("world_halloween");
        Generator generator = new Generator();
        for (int x = 5000; x < 5016; x++) {
            // The surface height is the generator's value times 32 plus 30, cast toward zero; e.g.
            // 0.25 gives top 38 and a highest non-air block at 38, so getHighestBlockYAt is 39,
            // while -0.5 gives top 14 and lava up to 36, so 37.
            int top = (int) (generator.get(x, 7208) * 32D) + 30;
            assertEquals(Math.max(top, 36) + 1, world.getHighestBlockYAt(x, 7208));
            // Grass is only expected where the column rises above the lava at 36; lower columns
            // show lava on top.
            if (top > 35) {
                assertEquals(Material.GRASS, world.getBlockAt(x, top, 7208).getType());
            }
            assertEquals(Material.BEDROCK, world.getBlockAt(x, 1, 7208).getType());
        }
    }

    @Test
    public void keepsAConfigFileThatDoesNotParseAndStopsTheStart() throws IOException {
        Console.type();
        Path config = new File("plugins/Halloween/config.yml").toPath();
        byte[] good = Files.readAllBytes(config);
        // An unclosed flow list makes the YAML fail to parse.
        Files.write(config, "setup: [broken\n".getBytes(StandardCharsets.UTF_8));
        String out = Console.restart();
        assertTrue(out, out.contains("Error occurred while enabling Halloween"));
        assertFalse(out, out.contains("Enabled v1.0"));
        // The broken file must be left as it was, not replaced by defaults.
        assertEquals("setup: [broken\n", new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
        Files.write(config, good);
        // With the saved bytes back, a restart enables again, so the next test begins from a
        // working config.
        assertTrue(Console.restart().contains("Enabled v1.0"));
    }

    @Test
    public void withSetupDisabledTheNextStartOnlyHintsAndMakesNoWorld() {
        Console.type("h enable off");
        String out = Console.restart();
        assertTrue(out, out.contains("[Halloween] set enable' to 'true'"));
        assertNull(Bukkit.getWorld("world_halloween"));
    }
}
