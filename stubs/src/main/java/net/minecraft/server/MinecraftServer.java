// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;

/**
 * The server's levels (the first made is the overworld) and its thread's task queue: tasks handed
 * to execute from other threads run on the server's thread at the start of its next tick.
 */
public class MinecraftServer implements Executor {
    private final boolean singleplayer;
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
    }

    public boolean m_129792_() {
        return singleplayer;
    }

    public List<ServerLevel> levels() {
        return levels;
    }

    public ServerLevel m_129783_() {
        return levels.get(0);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks run, then every level ticks. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        levels.forEach(ServerLevel::tick);
    }
}
