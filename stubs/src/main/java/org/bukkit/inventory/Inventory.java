// Stand-in for Spigot 1.8.8 (stubs/, see README): numbered item slots, implemented by standin.StandinInventory.
package org.bukkit.inventory;

public interface Inventory {
    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);

    void clear();

    int getSize();

    String getTitle();
}
