/*
 * Client entry point that runs shared client setup and registers the settings key binding with
 * Fabric.
 */
package com.gartavia.pet2d.fabric.client;

import com.gartavia.pet2d.client.Pet2DClient;
import com.gartavia.pet2d.client.PetClientKeys;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;

public final class Pet2DFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Pet2DClient.init();
        KeyBindingHelper.registerKeyBinding(PetClientKeys.OPEN_SETTINGS);

        // The key handler opens a Modern UI screen, so it is wired up only when the modernui mod
        // is present.
        if (FabricLoader.getInstance().isModLoaded("modernui")) {
            PetSettingsKeyHandlerFabric.register();
        }
    }
}
