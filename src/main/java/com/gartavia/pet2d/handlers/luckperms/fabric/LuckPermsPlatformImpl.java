/*
 * Checks a LuckPerms permission node for a class_3222. It looks up the LuckPerms user by UUID,
 * loading it when it is not cached, and then evaluates the node against that user's cached
 * permission data under the user's query options.
 */
package com.gartavia.pet2d.handlers.luckperms.fabric;

import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.query.QueryOptions;
import net.luckperms.api.util.Tristate;
import net.minecraft.class_3222;

public final class LuckPermsPlatformImpl {
    private LuckPermsPlatformImpl() {
    }

    public static boolean hasPermission(class_3222 player, String node) {
        // Null or empty input returns false before LuckPerms is called.
        if (player == null || node == null || node.isEmpty()) return false;
        User user = requireUser(player);
        var permissionData = user.getCachedData().getPermissionData(resolveQueryOptions(user));
        Tristate state = permissionData.checkPermission(node);
        // asBoolean turns UNDEFINED into false, so a node that is not set denies.
        return state.asBoolean();
    }

    private static User requireUser(class_3222 player) {
        LuckPerms lp = LuckPermsProvider.get();
        UUID uuid = player.method_5667();
        User user = lp.getUserManager().getUser(uuid);
        if (user == null) {
            // Fallback for edge cases where user cache has not been populated yet.
            user = lp.getUserManager().loadUser(uuid).join();
        }
        // Throws rather than returning false, so a user that cannot be found reaches the caller as
        // an exception.
        if (user == null) {
            throw new IllegalStateException("LuckPerms user is null for " + player.method_7334().getName());
        }
        return user;
    }

    private static QueryOptions resolveQueryOptions(User user) {
        QueryOptions qo = user.getQueryOptions();
        // Falls back to non-contextual options when the user supplies none.
        return qo != null ? qo : QueryOptions.nonContextual();
    }
}
