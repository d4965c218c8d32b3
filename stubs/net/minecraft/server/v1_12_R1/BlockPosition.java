// Stand-in for the Minecraft server: the server's own block position.
package net.minecraft.server.v1_12_R1;

public class BlockPosition {
    final int x;
    final int y;
    final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
