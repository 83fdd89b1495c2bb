// Stand-in for Spigot 1.8.8 (stubs/, see README): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
