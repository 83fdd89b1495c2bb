/*
 * Scans the listener package of the plugin jar, registers an instance of every class that directly
 * extends Event with Bukkit, and keeps the instances in eventList.
 */
package net.torrator.battleroyale.utils.automated;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.torrator.battleroyale.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EventManager {

    private List<Event> eventList;

    public void init() {
        eventList = new ArrayList<>();
        try {
            JavaPlugin plugin = (JavaPlugin) Main.getInstance().getServer().getPluginManager().getPlugin("BattleRoyale");
            // Reflection reaches JavaPlugin's protected getFile to get the jar that ClassFinder
            // reads.
            Method getFileMethod = JavaPlugin.class.getDeclaredMethod("getFile");
            getFileMethod.setAccessible(true);
            File file = (File) getFileMethod.invoke(plugin);

            for (Class<?> clazz : ClassFinder.getClasses(file, "net.torrator.battleroyale.listener")) {
                // Indirect subclasses of Event fail this check and are only reported.
                if (clazz.getSuperclass().equals(Event.class)) {
                    @SuppressWarnings("unchecked") final Class<? extends Event> event = (Class<? extends Event>) clazz;
                    Event m = event.newInstance();
                    eventList.add(m);
                    Bukkit.getPluginManager().registerEvents(m, Main.getInstance());
                    continue;
                }
                System.out.println("Warning: " + clazz.getSimpleName() + " does not inherit the Event class.");
            }
        } catch (Exception ex) {
            System.out.println("An error occurred while initializing Bukkit events:");
            ex.printStackTrace();
        }
    }

}
