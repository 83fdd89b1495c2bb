// Stand-in for Spigot 1.8.8 (stubs/, see README): a block, implemented by standin.StandinWorld.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    Location getLocation();
}
