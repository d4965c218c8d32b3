// Stand-in for the Minecraft server: the plugin manager; it keeps the plugins by name and hands
// each event to the listeners' @EventHandler methods, LOWEST first and MONITOR last.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftPluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final BukkitScheduler scheduler;

    CraftPluginManager(BukkitScheduler scheduler) {
        this.scheduler = scheduler;
    }

    void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Takes each @EventHandler method of one Event parameter. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are taken here, where Bukkit also takes the listener class's own
        // non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler mark = method.getAnnotation(EventHandler.class);
            if (mark != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, listener, method, mark));
            }
        }
    }

    /**
     * Runs each handler that takes the event's class or a superclass of it, by priority; a
     * handler that ignores cancelled events is skipped once the event is cancelled.
     */
    @Override
    public void callEvent(Event event) {
        List<Handler> called = handlers.stream()
                .filter(h -> h.method.getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(h -> h.mark.priority()))
                .collect(Collectors.toList());
        for (Handler handler : called) {
            if (handler.mark.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                CraftServer.print("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.plugin.getName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(CraftServer.out);
            }
        }
    }

    /** onEnable; what it throws is printed, the plugin is disabled again and the server goes on. */
    @Override
    public void enablePlugin(Plugin plugin) {
        // Only RuntimeException is caught here, where Bukkit catches any Throwable from onEnable.
        try {
            plugin.setEnabled(true);
        } catch (RuntimeException e) {
            CraftServer.print("Error occurred while enabling " + plugin.getName());
            e.printStackTrace(CraftServer.out);
            disablePlugin(plugin);
        }
    }

    /** onDisable, then the plugin's tasks and listeners are gone. */
    @Override
    public void disablePlugin(Plugin plugin) {
        plugin.setEnabled(false);
        scheduler.cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler mark;

        Handler(Plugin plugin, Listener listener, Method method, EventHandler mark) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.mark = mark;
        }
    }
}
