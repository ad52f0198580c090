/*
 * register hooks onClientTick into the end-of-tick event once, and each tick compares the polled
 * key state with settingsHeld so only an up-to-down transition acts.
 */
package com.gartavia.pet2d.fabric.client;

import com.gartavia.pet2d.client.KeyMappingPoll;
import com.gartavia.pet2d.client.PetClientKeys;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * Polls the settings key every client tick and opens the settings screen on a fresh press.
 */
public final class PetSettingsKeyHandlerFabric {
    /**
     * Key state seen on the previous tick, so holding the key down opens at most one screen.
     */
    private static boolean settingsHeld;
    private static boolean registered;

    private PetSettingsKeyHandlerFabric() {}

    public static void register() {
        // Guard against repeated register calls adding duplicate tick listeners.
        if (registered) {
            return;
        }
        registered = true;
        ClientTickEvents.END_CLIENT_TICK.register(PetSettingsKeyHandlerFabric::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        long window = client.method_22683().method_4490();
        boolean keyDown = KeyMappingPoll.isDown(PetClientKeys.OPEN_SETTINGS, window);

        // While field_1724 is null the key state is still recorded, so a key already held at that
        // time does not count as a fresh press once it becomes non-null.
        if (client.field_1724 == null) {
            settingsHeld = keyDown;
            return;
        }

        // Opens only when field_1755 is null, passing null as the screen to return to.
        if (keyDown && !settingsHeld && client.field_1755 == null) {
            client.method_1507(PetSettingsUi.open(null));
        }

        settingsHeld = keyDown;
    }
}
