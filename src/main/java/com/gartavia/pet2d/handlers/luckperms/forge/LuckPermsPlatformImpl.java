/*
 * Answers LuckPerms permission checks for a server player: it finds or loads the player's User,
 * resolves query options and reads the cached permission result for one node.
 */
package com.gartavia.pet2d.handlers.luckperms.forge;

import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.query.QueryOptions;
import net.luckperms.api.util.Tristate;
import net.minecraft.server.level.ServerPlayer;

public final class LuckPermsPlatformImpl {

    private LuckPermsPlatformImpl() {
    }

    public static boolean hasPermission(ServerPlayer player, String node) {
        // A null player, a null node or an empty node returns false before LuckPerms is touched.
        if (player == null || node == null || node.isEmpty()) {
            return false;
        }
        User user = requireUser(player);
        Tristate state = user.getCachedData()
                .getPermissionData(resolveQueryOptions(user))
                .checkPermission(node);
        // asBoolean is true only for TRUE, so an undefined node counts as denied.
        return state.asBoolean();
    }

    private static User requireUser(ServerPlayer player) {
        LuckPerms lp = LuckPermsProvider.get();
        UUID uuid = player.m_20148_();
        User user = lp.getUserManager().getUser(uuid);
        if (user == null) {
            // join blocks the calling thread until the load finishes; if the user is still null,
            // IllegalStateException propagates out of hasPermission.
            user = lp.getUserManager().loadUser(uuid).join();
        }
        if (user == null) {
            throw new IllegalStateException("LuckPerms user is null for " + player.m_36316_().getName());
        }
        return user;
    }

    private static QueryOptions resolveQueryOptions(User user) {
        QueryOptions qo = user.getQueryOptions();
        return qo != null ? qo : QueryOptions.nonContextual();
    }
}
