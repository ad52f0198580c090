/*
 * Holds the one key mapping that opens the pet settings screen, Y by default in the pet2d
 * category; Forge registers it and PetSettingsKeyHandlerForge polls it.
 */
package com.gartavia.pet2d.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class PetClientKeys {
    public static final String CATEGORY = "key.categories.pet2d";

    public static final KeyMapping OPEN_SETTINGS = new KeyMapping(
            "key.pet2d.open_settings",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Y,
            CATEGORY
    );

    private PetClientKeys() {}
}
