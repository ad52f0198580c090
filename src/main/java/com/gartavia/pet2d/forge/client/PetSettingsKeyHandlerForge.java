/*
 * Opens the pet settings screen once per press of the open-settings key, reading the key's raw
 * state through KeyMappingPoll at the end of every client tick.
 */
package com.gartavia.pet2d.forge.client;

import com.gartavia.pet2d.client.KeyMappingPoll;
import com.gartavia.pet2d.client.PetClientKeys;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PetSettingsKeyHandlerForge {
    /**
     * Key state from the previous tick; a press counts only on a change from false to true, so
     * holding the key opens the screen once.
     */
    private static boolean settingsHeld;

    private PetSettingsKeyHandlerForge() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        long window = client.m_91268_().m_85439_();
        boolean keyDown = KeyMappingPoll.isDown(PetClientKeys.OPEN_SETTINGS, window);

        // While client.f_91074_ is null the state is still recorded, so a key already held then
        // does not count as a new press later.
        if (client.f_91074_ == null) {
            settingsHeld = keyDown;
            return;
        }

        if (keyDown && !settingsHeld && client.f_91080_ == null) {
            client.m_91152_(PetSettingsUi.open(null));
        }
        settingsHeld = keyDown;
    }
}
