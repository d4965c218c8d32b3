// Stand-in for the Minecraft server: the Bukkit API's Material, with the 1.12 numeric ids of the
// blocks and items the plugin and the stand-in use.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11),
    LOG(17), GLASS(20), LONG_GRASS(31), BROWN_MUSHROOM(39), RED_MUSHROOM(40), GOLD_BLOCK(41), DOUBLE_STEP(43),
    STEP(44), MOSSY_COBBLESTONE(48), FIRE(51), MOB_SPAWNER(52), CHEST(54), WALL_SIGN(68), REDSTONE_TORCH_ON(76),
    ICE(79), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88), JACK_O_LANTERN(91), SMOOTH_BRICK(98),
    IRON_PICKAXE(257), FLINT_AND_STEEL(259), APPLE(260), BOW(261), ARROW(262), DIAMOND(264), IRON_SWORD(267),
    DIAMOND_SWORD(276), IRON_HOE(292), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300),
    LEATHER_BOOTS(301), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    GOLDEN_APPLE(322), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), COOKIE(357), MELON(360), SKULL_ITEM(397);

    private static final Material[] BY_ID = new Material[400];

    static {
        for (Material m : values()) {
            BY_ID[m.id] = m;
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Ids without a constant here, such as 4, give null, though Bukkit's Material has a constant
     * for them.
     */
    public static Material getMaterial(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }
}
