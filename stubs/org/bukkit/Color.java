// Stand-in for the Minecraft server: the Bukkit API's Color of dyed leather.
package org.bukkit;

public final class Color {
    public static final Color BLUE = fromRGB(0, 0, 255);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * Unlike Bukkit, no check that each component is 0 to 255.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red << 16 | green << 8 | blue);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06x", rgb);
    }
}
