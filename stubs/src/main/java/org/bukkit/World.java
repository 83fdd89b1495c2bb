// Stand-in for Spigot 1.8.8 (stubs/, see README): a world, implemented by standin.StandinWorld.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
    String getName();

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
