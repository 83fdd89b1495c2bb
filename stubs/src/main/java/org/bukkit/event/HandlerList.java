// Stand-in for Spigot 1.8.8 (stubs/, see README): removes a listener's handlers from the server.
package org.bukkit.event;

import org.bukkit.Bukkit;

import standin.Plugins;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        ((Plugins) Bukkit.getPluginManager()).unregister(listener);
    }
}
