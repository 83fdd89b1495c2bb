// Stand-in for Spigot 1.8.8 (stubs/, see README): a firework effect, a ball of one or more colours.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    /**
     * Only colours are kept here. Bukkit's effect also holds a type (BALL by default), flicker,
     * trail and fade colours.
     */
    private final List<Color> colors;

    private FireworkEffect(List<Color> colors) {
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "BALL " + colors;
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();

        Builder() {
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("A firework effect needs a colour");
            }
            return new FireworkEffect(new ArrayList<>(colors));
        }
    }
}
