// Stand-in for Architectury, written for pet2d's calls.
package dev.architectury.platform;

import net.minecraftforge.api.distmarker.Dist;

public final class Platform {
    private static Dist env = Dist.DEDICATED_SERVER;

    private Platform() {
    }

    public static Dist getEnv() {
        return env;
    }

    /** Set by the host before the mod starts. */
    public static void setEnv(Dist dist) {
        env = dist;
    }
}
