// Stand-in for Fabric, written for pet2d's calls.
package net.fabricmc.loader.api;

import net.minecraftforge.fml.ModList;

/** The host keeps one list of loaded mods (ModList's) for either loader. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
