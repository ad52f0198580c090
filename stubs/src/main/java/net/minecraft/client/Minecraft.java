// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/**
 * The one client: a GLFW window, the player and the screen shown; Fabric sees it as class_310.
 * Tasks handed to execute from other threads run on the client's thread when the host calls runTasks.
 */
public class Minecraft extends class_310 implements Executor {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window;
    private final boolean localServer;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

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

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
