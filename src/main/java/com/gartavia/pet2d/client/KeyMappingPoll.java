/*
 * Reports whether the key or mouse button bound to a KeyMapping is pressed right now by asking
 * GLFW directly for the given window. getBoundKey is an Architectury @ExpectPlatform hook whose
 * body is replaced on each platform; on Forge it forwards to KeyMappingPollImpl.
 */
package com.gartavia.pet2d.client;

import com.gartavia.pet2d.client.forge.KeyMappingPollImpl;
import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.injectables.annotations.ExpectPlatform;

import javax.annotation.Nonnull;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class KeyMappingPoll {
    private KeyMappingPoll() {}

    public static boolean isDown(@Nonnull KeyMapping mapping, long glfwWindow) {
        InputConstants.Key key = getBoundKey(mapping);
        if (key.m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(glfwWindow, key.m_84873_()) == GLFW.GLFW_PRESS;
        }
        if (key.m_84868_() == InputConstants.Type.KEYSYM) {
            // A KEYSYM binding with the same code as InputConstants.f_84822_ counts as not
            // pressed, without querying GLFW.
            if (key.m_84873_() == InputConstants.f_84822_.m_84873_()) {
                return false;
            }
            return GLFW.glfwGetKey(glfwWindow, key.m_84873_()) == GLFW.GLFW_PRESS;
        }
        return false;
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static InputConstants.Key getBoundKey(@Nonnull KeyMapping mapping) {
        return KeyMappingPollImpl.getBoundKey(mapping);
    }
}
