// Stand-in for Spigot 1.8.8 (stubs/, see README): finds plug-ins and registers their listeners,
// implemented by standin.Plugins.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);
}
