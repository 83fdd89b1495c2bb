// Stand-in for Spigot 1.8.8 (stubs/, see README): an item's extra data, implemented by standin.StandinMeta.
package org.bukkit.inventory.meta;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);
}
