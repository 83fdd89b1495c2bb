// Stand-in for Spigot 1.8.8 (stubs/, see README): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
