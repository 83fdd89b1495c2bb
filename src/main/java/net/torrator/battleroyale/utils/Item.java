/*
 * Builds an ItemStack of a given material, optionally with an amount and a data value, and stamps
 * the given display name onto its meta; get hands out that stack.
 */
package net.torrator.battleroyale.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {
    private ItemStack result;

    public Item(String name, Material material){
        result = new ItemStack(material);
        ItemMeta itemMeta = result.getItemMeta();
        itemMeta.setDisplayName(name);
        result.setItemMeta(itemMeta);
    }

    public Item(String name, Material material, Integer amount, Byte damage){
        // The byte damage is widened to the short data value that the ItemStack constructor takes;
        // a null amount or damage throws a NullPointerException on unboxing.
        result = new ItemStack(material, amount, damage.shortValue());
        ItemMeta itemMeta = result.getItemMeta();
        itemMeta.setDisplayName(name);
        result.setItemMeta(itemMeta);
    }

    public Item(String name, Material material, Integer amount){
        result = new ItemStack(material, amount);
        ItemMeta itemMeta = result.getItemMeta();
        itemMeta.setDisplayName(name);
        result.setItemMeta(itemMeta);
    }

    public ItemStack get(){
        return result;
    }
}
