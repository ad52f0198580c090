/*
 * A Mixin accessor that reads KeyMapping's key field through getBoundKey, returning the bound
 * InputConstants.Key.
 */
package com.gartavia.pet2d.mixin.accessor;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyMappingAccessor {
    @Accessor("key")
    InputConstants.Key getBoundKey();
}
