/*
 * Starts a Fabric client in singleplayer with Modern UI and checks that the pet renderer, the
 * settings key and exactly one end-of-tick listener are registered, then that pressing y and
 * ticking once opens the settings screen.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.client.PetClientKeys;
import com.gartavia.pet2d.fabric.client.PetSettingsKeyHandlerFabric;
import com.gartavia.pet2d.fabric.client.PetSettingsUi;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** Fabric client with Modern UI: start and the settings key. */
class FabricClientTest {
    @Test
    void fabricClientStartRegistersRendererKeyAndTickHandlerOnce() throws Exception {
        Pet2DHost host = new Pet2DHost("fabric", Dist.CLIENT, true, true).start();
        assertTrue(EntityRenderers.get(Pet2D.PET_SPRITE.get()) != null);
        assertTrue(KeyMapping.registered().contains(PetClientKeys.OPEN_SETTINGS));
        // After start and this extra register call the END_CLIENT_TICK listener count must still
        // be one.
        PetSettingsKeyHandlerFabric.register();
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listenerCount());

        // The first join also gives the client its LocalPlayer, so the key press below happens in
        // a world.
        host.join(host.player("Me"));
        press(host.client.method_22683().method_4490(), "y", true);
        host.tick();
        assertTrue(PetSettingsUi.isOpen(host.client.field_1755));
        // Releasing y afterwards leaves the key up for anything that runs later.
        press(host.client.method_22683().method_4490(), "y", false);
    }
}
