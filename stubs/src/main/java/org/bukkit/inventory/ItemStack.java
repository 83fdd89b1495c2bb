// Stand-in for Spigot 1.8.8 (stubs/, see README): a stack of items with its data value and name.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

import standin.StandinMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private String displayName;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public MaterialData getData() {
        return new MaterialData(type, (byte) damage);
    }

    /**
     * Every item's meta here is also a FireworkMeta, unlike Bukkit.
     */
    public ItemMeta getItemMeta() {
        StandinMeta meta = new StandinMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    /**
     * Keeps only the display name, so firework effects and power are dropped, while Bukkit's
     * stores the whole meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        displayName = itemMeta.getDisplayName();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack i = (ItemStack) o;
        return type == i.type && amount == i.amount && damage == i.damage && Objects.equals(displayName, i.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, damage, displayName);
    }

    @Override
    public String toString() {
        return type + ":" + damage + " x" + amount + (displayName == null ? "" : " \"" + displayName + "\"");
    }
}
