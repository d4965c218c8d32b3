// Stand-in for the Minecraft server: the Bukkit API's Cancellable, an event a listener may refuse.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
