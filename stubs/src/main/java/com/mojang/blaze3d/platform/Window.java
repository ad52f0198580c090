// Stand-in for Minecraft (Blaze3D), written for pet2d's calls.
package com.mojang.blaze3d.platform;

import net.minecraft.class_1041;

import org.lwjgl.glfw.GLFW;

/** A real GLFW window with no client API (nothing is drawn into it). */
public class Window extends class_1041 {
    private final double guiScale;

    public Window(int width, int height, String title, double guiScale) {
        super(create(width, height, title));
        this.guiScale = guiScale;
    }

    private static long create(int width, int height, String title) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: is there an X display?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        return handle;
    }

    public long m_85439_() {
        return handle;
    }

    public double m_85449_() {
        return guiScale;
    }
}
