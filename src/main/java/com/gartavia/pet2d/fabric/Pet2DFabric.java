/*
 * Fabric mod entry point that hands common initialization to Pet2D.init.
 */
package com.gartavia.pet2d.fabric;

import com.gartavia.pet2d.Pet2D;

import net.fabricmc.api.ModInitializer;

public final class Pet2DFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Pet2D.init();
    }
}
