// Stand-in for Spigot 1.8.8 (stubs/, see README): the base of a plug-in's main class. As in Bukkit,
// it learns its jar and commands from the class loader that loaded it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.PluginClassLoader;

public abstract class JavaPlugin implements Plugin {
    private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return loader.getCommand(name);
    }

    protected File getFile() {
        return loader.getFile();
    }
}
