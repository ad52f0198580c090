// Stand-in for Architectury, written for pet2d's calls.
package dev.architectury.networking;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Receivers per side and channel. A packet to a player is kept in that player's list of sent packets
 * and, when it is the player of this JVM's client, handed to the client's receiver; a packet to the
 * server is handed to the server's receiver with the client's server player as its context.
 * Receivers run on the receiving side's network thread (the sender waits for it); queue hands a
 * task on to that side's game thread.
 */
public final class NetworkManager {
    public enum Side {
        S2C,
        C2S
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    private record Context(Player player, Executor gameThread) implements PacketContext {
        @Override
        public Player getPlayer() {
            return player;
        }

        @Override
        public void queue(Runnable task) {
            gameThread.execute(task);
        }
    }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }

    public record Packet(ResourceLocation channel, FriendlyByteBuf buf) {
    }

    private static final Map<Side, Map<ResourceLocation, NetworkReceiver>> RECEIVERS = new EnumMap<>(Side.class);
    private static final Map<ServerPlayer, List<Packet>> SENT = new HashMap<>();
    private static final ExecutorService SERVER_IO = networkThread("Netty Server IO");
    private static final ExecutorService CLIENT_IO = networkThread("Netty Client IO");

    private NetworkManager() {
    }

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
        RECEIVERS.computeIfAbsent(side, s -> new HashMap<>()).put(id, receiver);
    }

    public static NetworkReceiver receiver(Side side, ResourceLocation id) {
        return RECEIVERS.getOrDefault(side, Map.of()).get(id);
    }

    public static void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        SENT.computeIfAbsent(player, p -> new ArrayList<>()).add(new Packet(id, buf));
        Minecraft client = Minecraft.m_91087_();
        NetworkReceiver receiver = receiver(Side.S2C, id);
        if (receiver != null && client != null && client.f_91074_ != null && client.f_91074_.connection == player) {
            receive(CLIENT_IO, receiver, buf, new Context(null, client));
        }
    }

    public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        Minecraft client = Minecraft.m_91087_();
        if (client == null || client.f_91074_ == null) {
            throw new IllegalStateException("Not connected to a server");
        }
        NetworkReceiver receiver = receiver(Side.C2S, id);
        if (receiver != null) {
            ServerPlayer player = client.f_91074_.connection;
            receive(SERVER_IO, receiver, buf, new Context(player, player.f_8924_));
        }
    }

    private static ExecutorService networkThread(String name) {
        return Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    private static void receive(ExecutorService io, NetworkReceiver receiver, FriendlyByteBuf buf, PacketContext context) {
        try {
            io.submit(() -> receiver.receive(buf, context)).get();
        } catch (ExecutionException e) {
            throw new IllegalStateException("The packet's receiver failed", e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static List<Packet> sentTo(ServerPlayer player) {
        return SENT.getOrDefault(player, List.of());
    }
}
