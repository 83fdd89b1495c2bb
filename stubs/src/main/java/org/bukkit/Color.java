// Stand-in for Spigot 1.8.8 (stubs/, see README): an RGB colour, shown as #RRGGBB.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int rgb) {
        if ((rgb & 0xFFFFFF) != rgb) {
            throw new IllegalArgumentException("Not an RGB value: " + rgb);
        }
        return new Color(rgb);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
