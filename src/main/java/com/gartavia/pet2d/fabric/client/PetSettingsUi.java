/*
 * Creates Modern UI screens that host PetSettingsFragment and recognizes such screens again, with
 * every created screen sharing one callback.
 */
package com.gartavia.pet2d.fabric.client;

import com.gartavia.pet2d.gui.PetSettingsFragment;

import icyllis.modernui.mc.MuiModApi;
import icyllis.modernui.mc.MuiScreen;
import icyllis.modernui.mc.ScreenCallback;

import net.minecraft.class_437;

public final class PetSettingsUi {
    /**
     * The shared callback keeps the game running while the screen is open and draws the default
     * background.
     */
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

    public static class_437 open(class_437 previous) {
        return MuiModApi.get().createScreen(new PetSettingsFragment(), CALLBACK, previous, "Pet Settings");
    }

    /**
     * True only for a MuiScreen whose fragment is a PetSettingsFragment, and a null screen gives
     * false.
     */
    public static boolean isOpen(class_437 screen) {
        return screen instanceof MuiScreen m && m.getFragment() instanceof PetSettingsFragment;
    }
}
