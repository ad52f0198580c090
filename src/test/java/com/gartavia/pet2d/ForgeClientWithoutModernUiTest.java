/*
 * Checks that a Forge client started with Modern UI absent still registers the settings key
 * mapping but does not put PetSettingsKeyHandlerForge on the Forge game bus.
 */
package com.gartavia.pet2d;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.client.PetClientKeys;
import com.gartavia.pet2d.forge.client.PetSettingsKeyHandlerForge;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;

import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

class ForgeClientWithoutModernUiTest {
    @Test
    void keyIsRegisteredButItsHandlerStaysOffTheGameBus() {
        // The false argument marks modernui as not loaded in ModList before start runs.
        new Pet2DHost("forge", Dist.CLIENT, false, true).start();
        assertTrue(KeyMapping.registered().contains(PetClientKeys.OPEN_SETTINGS));
        assertFalse(((EventBus) MinecraftForge.EVENT_BUS).isRegistered(PetSettingsKeyHandlerForge.class));
    }
}
