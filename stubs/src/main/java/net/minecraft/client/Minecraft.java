// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/** The one client: a GLFW window, the player and the screen shown; Fabric sees it as class_310. */
public class Minecraft extends class_310 {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window;
    private final boolean localServer;

    public Minecraft(boolean localServer) {
        this.window = new Window(854, 480, "pet2d", 2.0);
        this.localServer = localServer;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    @Override
    public Window method_22683() {
        return window;
    }

    public boolean m_91091_() {
        return localServer;
    }

    public void setPlayer(LocalPlayer player) {
        f_91074_ = player;
        field_1724 = player;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.removed();
        }
        f_91080_ = screen;
        field_1755 = screen;
        if (screen != null) {
            screen.added();
        }
    }

    @Override
    public void method_1507(class_437 screen) {
        m_91152_((Screen) screen);
    }
}
