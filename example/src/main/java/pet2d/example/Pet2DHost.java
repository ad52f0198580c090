package pet2d.example;

import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.PetSpriteEntity;
import com.gartavia.pet2d.fabric.Pet2DFabric;
import com.gartavia.pet2d.fabric.client.Pet2DFabricClient;
import com.gartavia.pet2d.forge.Pet2DForge;
import com.gartavia.pet2d.forge.client.Pet2DForgeClientModEvents;
import com.gartavia.pet2d.network.PetNetwork;
import com.mojang.authlib.GameProfile;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.platform.Platform;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_3222;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the host's part on the stand-ins: starts the mod as Forge or Fabric would, runs a server
 * level, lets players join, and runs the game loop (poll GLFW, the client's queued tasks and tick, the
 * server's queued tasks and level tick).
 */
public final class Pet2DHost {
    private static final Logger LOGGER = LoggerFactory.getLogger(Pet2DHost.class);
    public final boolean forge;
    public final Dist env;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final EventBus modBus = new EventBus();
    public Minecraft client;

    /**
     * loader is forge or fabric; env CLIENT gives a client (a GLFW window) connected to the server,
     * which is its own integrated server when singleplayer.
     */
    public Pet2DHost(String loader, Dist env, boolean modernUiLoaded, boolean singleplayer) {
        if (!loader.equals("forge") && !loader.equals("fabric")) {
            throw new IllegalArgumentException("loader must be forge or fabric: " + loader);
        }
        this.forge = loader.equals("forge");
        this.env = env;
        Platform.setEnv(env);
        ModList.get().setLoaded("modernui", modernUiLoaded);
        server = new MinecraftServer(singleplayer);
        level = new ServerLevel(server);
        if (env == Dist.CLIENT) {
            client = new Minecraft(singleplayer);
        }
    }

    /** Starts the mod through its own entry classes, as the loader does. */
    public Pet2DHost start() {
        if (forge) {
            new Pet2DForge(new FMLJavaModLoadingContext(modBus));
            Mod.EventBusSubscriber subscriber =
                    Pet2DForgeClientModEvents.class.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(env)) {
                modBus.register(Pet2DForgeClientModEvents.class);
            }
            if (env == Dist.CLIENT) {
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
                modBus.post(new RegisterKeyMappingsEvent());
                FMLClientSetupEvent setup = new FMLClientSetupEvent();
                modBus.post(setup);
                setup.runEnqueuedWork();
            }
        } else {
            new Pet2DFabric().onInitialize();
            if (env == Dist.CLIENT) {
                new Pet2DFabricClient().onInitializeClient();
            }
        }
        return this;
    }

    /** A player of this server (a class_3222 under Fabric), not yet in the level. */
    public ServerPlayer player(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        return forge ? new ServerPlayer(level, profile) : new class_3222(level, profile);
    }

    /** The player joins the level; the first to join is the client's own player. */
    public ServerPlayer join(ServerPlayer player) {
        level.players().add(player);
        if (client != null && client.f_91074_ == null) {
            client.setPlayer(new LocalPlayer(player));
        }
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    /** One turn of the game loop. */
    public void tick() {
        if (client != null) {
            GLFW.glfwPollEvents();
            client.runTasks();
            if (forge) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            } else {
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
        }
        server.tick();
    }

    /** Every pet in the level. */
    public List<PetSpriteEntity> pets() {
        return level.m_6443_(PetSpriteEntity.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), pet -> true);
    }

    /** java ... Pet2DHost forge|fabric [ticks] */
    public static void main(String[] args) {
        String loader = args.length > 0 ? args[0] : "forge";
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        Pet2DHost host = new Pet2DHost(loader, Dist.CLIENT, true, true).start();
        ServerPlayer player = host.join(host.player("Player"));
        // The player turns auto-spawn on, as the settings screen would.
        PetSettings settings = new PetSettings();
        settings.autoSpawn = true;
        PetNetwork.sendUpdate(settings);
        for (int i = 0; i < ticks; i++) {
            if (i == ticks / 2) {
                // Halfway, the player is far off: the pet teleports after them.
                player.setPos(40, 0, 0);
            }
            host.tick();
        }
        LOGGER.info("Ran {} ticks on {}: {} pet(s), sounds played: {}", ticks, loader, host.pets().size(),
                host.level.playedSounds().stream().map(s -> s.getLocation().toString()).toList());
        GLFW.glfwTerminate();
    }
}
