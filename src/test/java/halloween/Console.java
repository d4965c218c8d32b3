package halloween;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import halloween.manager.Manager;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/**
 * Starts the stand-in server with the plugin, as its main does, in a clean working folder (one
 * test JVM a class), and types console lines at it.
 */
public final class Console {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static CraftServer server;

    private Console() {
    }

    /** Types the lines, starting the server first if need be; returns what they printed. */
    public static String type(String... lines) {
        // Cleared on each call, so the return holds only the output of these lines.
        OUT.reset();
        if (server == null) {
            // Before the first start, files left by an earlier run are removed, so the class
            // begins from defaults.
            Manager.deleteWorld(new File("plugins"));
            Manager.deleteWorld(new File("world_halloween"));
            // Autoflush pushes every print into OUT before it is read.
            CraftServer.out = new PrintStream(OUT, true);
            server = start();
        }
        for (String line : lines) {
            server.console(line);
        }
        return new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Stops the server and starts it again on the files it left; returns what that printed. */
    public static String restart() {
        OUT.reset();
        server.stop();
        server = start();
        return new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Fails unless the output holds each part. */
    public static void has(String out, String... parts) {
        for (String p : parts) {
            assertTrue("missing <" + p + "> in:\n" + out, out.contains(p));
        }
    }

    /** Fails if the output holds any of the parts. */
    public static void hasNot(String out, String... parts) {
        for (String p : parts) {
            assertFalse("unexpected <" + p + "> in:\n" + out, out.contains(p));
        }
    }

    private static CraftServer start() {
        try {
            return CraftServer.start();
        } catch (Exception e) {
            // Wraps the checked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
