// Stand-in for Minecraft's ServerPlayer under its Fabric intermediary name, written for pet2d's calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class class_3222 extends ServerPlayer {
    public class_3222(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    public UUID method_5667() {
        return m_20148_();
    }

    public GameProfile method_7334() {
        return m_36316_();
    }
}
