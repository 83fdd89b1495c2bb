// Stand-in for Spigot 1.8.8 (stubs/, see README): the scheduler. Ticks pass only when the console
// says `wait`, 20 to a second.
package standin;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Scheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private long tick;
    private int nextId = 1;

    private static final class Task {
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(nextId, new Task(plugin, task, tick + Math.max(1, delay), Math.max(1, period)));
        return nextId++;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    void cancelTasks(Plugin plugin) {
        tasks.values().removeIf(task -> task.plugin == plugin);
    }

    /**
     * Runs every task that is due, in the order they were scheduled; one cancelled by an earlier
     * task in the same tick does not run.
     */
    void tick() {
        tick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) == task && task.next <= tick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
