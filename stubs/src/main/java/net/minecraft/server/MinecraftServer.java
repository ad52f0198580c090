// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.server;

public class MinecraftServer {
    private final boolean singleplayer;

    public MinecraftServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
    }

    public boolean m_129792_() {
        return singleplayer;
    }
}
