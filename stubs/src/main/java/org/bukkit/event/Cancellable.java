// Stand-in for Spigot 1.8.8 (stubs/, see README): an event whose action a handler can stop.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
