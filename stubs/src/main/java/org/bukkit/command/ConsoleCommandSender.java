// Stand-in for Spigot 1.8.8 (stubs/, see README): the server console as a command sender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
