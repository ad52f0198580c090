/*
 * Defines the mod's five packet channels, registers their receivers and provides the send helpers
 * for both sides. The client calls sendUpdate, requestSync, requestRespawn or requestDismiss, and
 * the server runs the matching receiver on the game thread. For a settings update, the server
 * enforces permissions, saves the result, brings owned pets in line and answers with sendSync. The
 * sync receiver passes the settings and the accessible pet ids to PetSettingsClient.apply. The
 * only shared state is the static channel ids, so the send and receive sides must agree on each
 * ResourceLocation and payload layout.
 */
package com.gartavia.pet2d.network;

import com.gartavia.pet2d.Pet2D;
import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.PetSettingsManager;
import com.gartavia.pet2d.PetSpriteEntity;
import com.gartavia.pet2d.client.PetSettingsClient;
import com.gartavia.pet2d.permissions.PetPermissions;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import io.netty.buffer.Unpooled;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

public final class PetNetwork {
    /**
     * SYNC_SETTINGS is the only server-to-client channel and carries PetSettings followed by the
     * accessible-id list. REQUEST_SYNC, RESPAWN_PET and DISMISS_PET carry empty payloads and act
     * only as signals.
     */
    private static final ResourceLocation SYNC_SETTINGS = new ResourceLocation(Pet2D.MODID, "sync_settings");
    private static final ResourceLocation UPDATE_SETTINGS = new ResourceLocation(Pet2D.MODID, "update_settings");
    private static final ResourceLocation REQUEST_SYNC = new ResourceLocation(Pet2D.MODID, "request_sync");
    private static final ResourceLocation RESPAWN_PET = new ResourceLocation(Pet2D.MODID, "respawn_pet");
    private static final ResourceLocation DISMISS_PET = new ResourceLocation(Pet2D.MODID, "dismiss_pet");

    private PetNetwork() {
    }

    public static void register() {
        // The S2C receiver is registered only on the client; the C2S receivers register in every
        // environment. Receivers run on the network thread: each reads its buffer there and queues
        // the rest for the game thread.
        if (Platform.getEnv() == Dist.CLIENT) {
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, SYNC_SETTINGS, (buf, context) -> {
                // Reads must follow the order encodeSync writes: settings first, then the id count
                // and the ids. Swapping them would misparse the packet.
                PetSettings settings = PetSettings.read(buf);
                Set<String> accessible = readAccessiblePetIds(buf);
                context.queue(() -> PetSettingsClient.apply(settings, accessible));
            });
        }

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, UPDATE_SETTINGS, (buf, context) -> {
            ServerPlayer player = (ServerPlayer) context.getPlayer();
            PetSettings requested = PetSettings.read(buf);
            context.queue(() -> {
                // Only the enforced copy is saved and sent back, so the client sees what the
                // server actually kept rather than what it asked for.
                PetSettings enforced = PetPermissions.enforce(player, requested);
                PetSettingsManager.save(player, enforced);
                // This must come after save, because applySettingsToOwnedPets reads the settings
                // back from PetSettingsManager rather than taking them as a parameter.
                applySettingsToOwnedPets(player);
                sendSync(player, enforced, PetPermissions.accessiblePetIds(player));
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, REQUEST_SYNC, (buf, context) -> {
            context.queue(() -> resyncPlayer((ServerPlayer) context.getPlayer()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, RESPAWN_PET, (buf, context) -> {
            // spawnPetFor still checks autoSpawn and permission, so a respawn request with
            // autoSpawn off changes nothing.
            context.queue(() -> PetService.spawnPetFor((ServerPlayer) context.getPlayer()));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, DISMISS_PET, (buf, context) -> {
            context.queue(() -> PetService.dismissPetsFor((ServerPlayer) context.getPlayer()));
        });
    }

    public static void sendSync(ServerPlayer player, PetSettings settings, Set<String> accessiblePetIds) {
        NetworkManager.sendToPlayer(player, SYNC_SETTINGS, encodeSync(settings, accessiblePetIds));
    }

    public static void requestSync() {
        NetworkManager.sendToServer(REQUEST_SYNC, emptyPacket());
    }

    public static void sendUpdate(PetSettings settings) {
        NetworkManager.sendToServer(UPDATE_SETTINGS, encode(settings, PetSettings::write));
    }

    public static void requestRespawn() {
        NetworkManager.sendToServer(RESPAWN_PET, emptyPacket());
    }

    public static void requestDismiss() {
        NetworkManager.sendToServer(DISMISS_PET, emptyPacket());
    }

    /**
     * Re-checks the stored settings against current permissions, for example after a pet
     * permission was removed. Storage and pets are touched only when enforcement changed
     * something, but PetSettingsManager.sync runs every time.
     */
    private static void resyncPlayer(ServerPlayer player) {
        PetSettings current = PetSettingsManager.get(player.m_284548_(), player.m_20148_());
        PetSettings enforced = PetPermissions.enforce(player, current);
        if (!enforced.equals(current)) {
            PetSettingsManager.save(player, enforced);
            applySettingsToOwnedPets(player);
        }
        PetSettingsManager.sync(player);
    }

    private static void applySettingsToOwnedPets(ServerPlayer player) {
        PetSettings settings = PetSettingsManager.get(player.m_284548_(), player.m_20148_());
        // If autoSpawn is off or the selected pet is not permitted, every owned pet found is
        // dismissed and nothing more is done.
        if (!settings.autoSpawn || !PetPermissions.hasPetPermission(player, settings.selectedPetId)) {
            PetService.dismissPetsFor(player);
            return;
        }
        // spawnPetFor returns early when an owned pet already exists, so the loop below updates
        // it. Switching selectedPetId to another pet keeps the same entity and gives it the new
        // type id and settings.
        PetService.spawnPetFor(player);
        List<PetSpriteEntity> pets = player.m_284548_().m_6443_(
                PetSpriteEntity.class,
                player.m_20191_().m_82400_(128.0),
                pet -> pet.isOwnedBy(player)
        );
        for (PetSpriteEntity pet : pets) {
            pet.setPetTypeId(settings.selectedPetId);
            PetSettingsManager.applyToPet(pet, player.m_284548_(), player.m_20148_());
        }
    }

    @FunctionalInterface
    private interface PacketWriter<T> {
        void write(T value, FriendlyByteBuf buf);
    }

    private static FriendlyByteBuf encodeSync(PetSettings settings, Set<String> accessiblePetIds) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        settings.write(buf);
        writeAccessiblePetIds(buf, accessiblePetIds);
        return buf;
    }

    private static void writeAccessiblePetIds(FriendlyByteBuf buf, Set<String> accessiblePetIds) {
        // Writes the count first, then each id in the set's iteration order; readAccessiblePetIds
        // relies on this layout.
        buf.m_130130_(accessiblePetIds.size());
        for (String petId : accessiblePetIds) {
            buf.m_130070_(petId);
        }
    }

    private static Set<String> readAccessiblePetIds(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        // LinkedHashSet keeps the order in which ids were received; repeated ids collapse into one
        // entry.
        Set<String> accessible = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            accessible.add(buf.m_130277_());
        }
        return accessible;
    }

    /**
     * A zero-capacity buffer for signal packets; their receivers never read from it.
     */
    private static FriendlyByteBuf emptyPacket() {
        return new FriendlyByteBuf(Unpooled.buffer(0));
    }

    private static <T> FriendlyByteBuf encode(T value, PacketWriter<T> writer) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        writer.write(value, buf);
        return buf;
    }
}
