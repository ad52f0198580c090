/*
 * Forge entry point: the constructor hands the mod event bus to Architectury's EventBuses under
 * the mod id, then runs the shared Pet2D.init.
 */
package com.gartavia.pet2d.forge;

import com.gartavia.pet2d.Pet2D;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Pet2D.MODID)
public final class Pet2DForge {
    public Pet2DForge(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        EventBuses.registerModEventBus(Pet2D.MODID, modEventBus);

        Pet2D.init();
    }
}
