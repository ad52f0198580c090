package com.gartavia.pet2d.client;

import com.gartavia.pet2d.Pet2D;
import com.mojang.logging.LogUtils;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public final class Pet2DClient {
    private static final Logger LOGGER = LogUtils.getLogger();

    private Pet2DClient() {
    }

    /**
     * Runs once per client start: on Forge from the static block of Pet2DForgeClientModEvents, on
     * Fabric from Pet2DFabricClient.
     */
    public static void init() {
        EntityRendererRegistry.register(Pet2D.PET_SPRITE, PetSpriteRenderer::new);
        LOGGER.info("Pet2D client setup");
    }
}
