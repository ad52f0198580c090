/*
 * Client-only mod-bus listener that registers the pet sprite renderer and the settings key
 * mapping. Loading the class runs Pet2DClient.init from the static block. During client setup it
 * adds the key handler to the game event bus, but only when Modern UI is loaded.
 */
package com.gartavia.pet2d.forge.client;

import com.gartavia.pet2d.Pet2D;
import com.gartavia.pet2d.client.Pet2DClient;
import com.gartavia.pet2d.client.PetClientKeys;
import com.gartavia.pet2d.client.PetSpriteRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Pet2D.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class Pet2DForgeClientModEvents {
    static {
        Pet2DClient.init();
    }

    private Pet2DForgeClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Pet2D.PET_SPRITE.get(), PetSpriteRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(PetClientKeys.OPEN_SETTINGS);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread after the setup event, not on the
        // thread that delivered it.
        event.enqueueWork(Pet2DForgeClientModEvents::initModernUiClient);
    }

    private static void initModernUiClient() {
        // The key handler opens a Modern UI screen, so it is registered only when the modernui mod
        // is present.
        if (ModList.get().isLoaded("modernui")) {
            MinecraftForge.EVENT_BUS.register(PetSettingsKeyHandlerForge.class);
        }
    }
}
