/*
 * Base for plugin commands: the name selects the command that CommandManager binds it to, and
 * Bukkit's callback forwards to runCommand.
 */
package net.torrator.battleroyale.utils.automated;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class Command implements CommandExecutor {

    private String name;

    public Command(String name) {
        this.name = name;
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        runCommand(sender, cmd, label, args);
        // Returning true tells Bukkit the command was handled, so its usage text is never printed.
        return true;
    }

    public abstract void runCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args);

    public String getName() {
        return name;
    }

}
