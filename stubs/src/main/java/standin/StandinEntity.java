// Stand-in for Spigot 1.8.8 (stubs/, see README): an entity with a place in the world.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class StandinEntity implements Entity {
    protected Location location;

    protected StandinEntity(Location location) {
        this.location = location.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds and fires no teleport event, unlike Bukkit.
        this.location = location.clone();
        return true;
    }

    @Override
    public void remove() {
        ((StandinWorld) getWorld()).entities.remove(this);
    }
}
