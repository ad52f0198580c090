// Stand-in for the LuckPerms plugin (an implementation of the real LuckPerms API), written for pet2d's calls.
package me.lucko.luckperms;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.query.QueryOptions;
import net.luckperms.api.util.Tristate;

/**
 * Keeps the nodes granted to each player; a granted node checks TRUE, any other UNDEFINED. Users are
 * loaded into the cache by loadUser, as the plugin does on login.
 */
public final class LuckPermsPlugin {
    private static final Object UNSUPPORTED = new Object();
    private final Map<UUID, Set<String>> granted = new HashMap<>();
    private final Map<UUID, User> loadedUsers = new HashMap<>();
    private final LuckPerms api;

    public LuckPermsPlugin() {
        UserManager users = proxy(UserManager.class, (name, args) -> switch (name) {
            case "getUser" -> loadedUsers.get((UUID) args[0]);
            // The user is loaded and the future completed at once, where the real plugin loads the
            // user from storage asynchronously.
            case "loadUser" -> CompletableFuture.completedFuture(
                    loadedUsers.computeIfAbsent((UUID) args[0], this::newUser));
            default -> UNSUPPORTED;
        });
        api = proxy(LuckPerms.class, (name, args) -> "getUserManager".equals(name) ? users : UNSUPPORTED);
    }

    private User newUser(UUID id) {
        // Any call on these options throws, where real query options carry contexts and flags.
        QueryOptions options = proxy(QueryOptions.class, (name, args) -> UNSUPPORTED);
        // Only an exactly granted node checks TRUE; there are no FALSE results, negated nodes,
        // wildcards, groups or contexts, which the real plugin resolves when it computes a user's
        // permissions.
        CachedPermissionData permissions = proxy(CachedPermissionData.class, (name, args) ->
                "checkPermission".equals(name) && granted.getOrDefault(id, Set.of()).contains((String) args[0])
                        ? Tristate.TRUE : Tristate.UNDEFINED);
        CachedDataManager data = proxy(CachedDataManager.class, (name, args) ->
                "getPermissionData".equals(name) ? permissions : UNSUPPORTED);
        return proxy(User.class, (name, args) -> switch (name) {
            case "getCachedData" -> data;
            case "getQueryOptions" -> options;
            default -> UNSUPPORTED;
        });
    }

    public void grant(UUID player, String node) {
        granted.computeIfAbsent(player, p -> new HashSet<>()).add(node);
    }

    public boolean isLoaded(UUID player) {
        return loadedUsers.containsKey(player);
    }

    /** Makes this the API that LuckPermsProvider.get() returns, as the plugin does when it enables. */
    public void register() {
        callProvider("register", new Class<?>[] {LuckPerms.class}, api);
    }

    public static void unregister() {
        callProvider("unregister", new Class<?>[0]);
    }

    private static void callProvider(String name, Class<?>[] types, Object... args) {
        try {
            Method method = LuckPermsProvider.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An implementation of an API interface whose calls are answered by name; other calls are unsupported. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "toString":
                    return type.getSimpleName() + " stand-in";
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                default:
                    Object answer = answers.apply(method.getName(), args);
                    if (answer == UNSUPPORTED) {
                        // Any API method not answered above throws here, where the real plugin
                        // implements it.
                        throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
                    }
                    return answer;
            }
        });
    }
}
