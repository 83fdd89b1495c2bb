// Stand-in for Spigot 1.8.8 (stubs/, see README): the block and item types the plug-in and tries use.
package org.bukkit;

public enum Material {
    AIR, CHEST, ENDER_PEARL, EYE_OF_ENDER, STONE, APPLE, IRON_SWORD, BOW, ARROW;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
