// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

/** The client's player; connection is the server player at the other end of its connection. */
public class LocalPlayer {
    public final ServerPlayer connection;

    public LocalPlayer(ServerPlayer connection) {
        this.connection = connection;
    }
}
