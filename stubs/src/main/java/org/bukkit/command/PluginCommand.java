// Stand-in for Spigot 1.8.8 (stubs/, see README): a command declared in a plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public boolean setExecutor(CommandExecutor executor) {
        this.executor = executor;
        return true;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
