/*
 * Finds every class in the commands package of the plugin jar, creates each one that directly
 * extends Command, and sets it as the executor of the command with its name.
 */
package net.torrator.battleroyale.utils.automated;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.torrator.battleroyale.main.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandManager {

    private List<Command> cmdList;

    public void init() {
        cmdList = new ArrayList<>();
        try {
            JavaPlugin plugin = (JavaPlugin) Main.getInstance().getServer().getPluginManager().getPlugin("BattleRoyale");
            // getFile is protected in JavaPlugin, so reflection is used to reach the plugin's jar
            // for ClassFinder.
            Method getFileMethod = JavaPlugin.class.getDeclaredMethod("getFile");
            getFileMethod.setAccessible(true);
            File file = (File) getFileMethod.invoke(plugin);

            for (Class<?> clazz : ClassFinder.getClasses(file, "net.torrator.battleroyale.commands")) {
                // Only direct subclasses pass; a class that extends a subclass of Command gets the
                // warning instead.
                if (clazz.getSuperclass().equals(Command.class)) {
                    @SuppressWarnings("unchecked") final Class<? extends Command> cmd = (Class<? extends Command>) clazz;
                    // Needs a no-argument constructor; the loop sits inside the try, so one
                    // failure stops registration of the remaining classes.
                    Command m = cmd.newInstance();
                    cmdList.add(m);
                    Main.getInstance().getCommand(m.getName()).setExecutor(m);
                    continue;
                }
                System.out.println("Warning: " + clazz.getSimpleName() + " does not inherit the Command class.");
            }
        } catch (Exception ex) {
            System.out.println("An error occurred while initializing Bukkit commands:");
            ex.printStackTrace();
        }
    }

}
