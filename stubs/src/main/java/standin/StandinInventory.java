// Stand-in for Spigot 1.8.8 (stubs/, see README): an inventory, a player's or a created one.
package standin;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinInventory implements PlayerInventory {
    private final ItemStack[] items;
    private final String title;

    public StandinInventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // Stores the stack itself, not a copy as Bukkit does, so a later setItemMeta on it shows
        // here.
        items[index] = item;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The filled slots, as "slot: item" joined by ", ".
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(text.length() == 0 ? "" : ", ").append(i).append(": ").append(items[i]);
            }
        }
        return text.toString();
    }
}
