// Stand-in for Spigot 1.8.8 (stubs/, see README): the cancel flag that every cancellable event
// here shares (the stand-in flattens Bukkit's event hierarchy).
package standin;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class CancellableEvent extends Event implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
