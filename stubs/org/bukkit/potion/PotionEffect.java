// Stand-in for the Minecraft server: the Bukkit API's PotionEffect, a kind, a length and a level.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        // Duration is dropped here; Bukkit's PotionEffect keeps it.
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " " + amplifier;
    }
}
