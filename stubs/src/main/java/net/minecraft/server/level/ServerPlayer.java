// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final ServerLevel level;

    /**
     * Takes no server; Minecraft's constructor also takes the server.
     */
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.level = level;
        this.f_8924_ = level.m_7654_();
    }

    public ServerLevel m_284548_() {
        return level;
    }
}
