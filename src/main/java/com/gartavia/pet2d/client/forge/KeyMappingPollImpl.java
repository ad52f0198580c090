/*
 * Forge side of KeyMappingPoll.getBoundKey, returning the key currently bound to the mapping
 * through mapping.getKey().
 */
package com.gartavia.pet2d.client.forge;

import com.mojang.blaze3d.platform.InputConstants;

import javax.annotation.Nonnull;

import net.minecraft.client.KeyMapping;

public final class KeyMappingPollImpl {
    private KeyMappingPollImpl() {}

    @Nonnull
    public static InputConstants.Key getBoundKey(@Nonnull KeyMapping mapping) {
        return mapping.getKey();
    }
}
