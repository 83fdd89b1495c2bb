// Stand-in for Spigot 1.8.8 (stubs/, see README): runs tasks on the server's ticks, implemented
// by standin.Scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}
