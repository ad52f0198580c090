/*
 * Builds Modern UI screens that host a new PetSettingsFragment, all sharing one callback that
 * reports no pause and a default background.
 */
package com.gartavia.pet2d.forge.client;

import com.gartavia.pet2d.gui.PetSettingsFragment;

import icyllis.modernui.mc.MuiModApi;
import icyllis.modernui.mc.MuiScreen;
import icyllis.modernui.mc.ScreenCallback;

import net.minecraft.client.gui.screens.Screen;

public final class PetSettingsUi {
    private static final ScreenCallback CALLBACK = new ScreenCallback() {
        @Override
        public boolean isPauseScreen() {
            return false;
        }

        @Override
        public boolean hasDefaultBackground() {
            return true;
        }
    };

    private PetSettingsUi() {}

    /**
     * previous is passed to Modern UI unchanged; the key handler passes null.
     */
    public static Screen open(Screen previous) {
        return MuiModApi.get().createScreen(
                new PetSettingsFragment(),
                CALLBACK,
                previous,
                "Pet Settings"
        );
    }

    /**
     * True only for a MuiScreen whose fragment is a PetSettingsFragment; null and other screens
     * give false.
     */
    public static boolean isOpen(Screen screen) {
        return screen instanceof MuiScreen m
                && m.getFragment() instanceof PetSettingsFragment;
    }
}
