/*
 * Exposes a single permission check for server players, which delegates to the Forge LuckPerms
 * implementation.
 */
package com.gartavia.pet2d.handlers.luckperms;

import com.gartavia.pet2d.handlers.luckperms.forge.LuckPermsPlatformImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.server.level.ServerPlayer;

/**
 * Проверка прав LuckPerms через {@link dev.architectury.injectables.annotations.ExpectPlatform};
 * реализация для Forge — {@link com.gartavia.pet2d.handlers.luckperms.forge.LuckPermsPlatformImpl}.
 */
public final class LuckPermsPlatform {

    private LuckPermsPlatform() {
    }

    @ExpectPlatform
    public static boolean hasPermission(ServerPlayer player, String node) {
        // The body calls the Forge implementation directly, so its result and exceptions are
        // exactly those of LuckPermsPlatformImpl.hasPermission.
        return LuckPermsPlatformImpl.hasPermission(player, node);
    }
}
