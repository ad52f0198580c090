/*
 * Sends settings packets from a client player to a forge host and counts host.tick() calls to show
 * when the server applies each request and when PetSettingsClient gets the reply. The host, the
 * player Me and the saved settings are static, so whatever one test leaves, the next one sees.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.petsOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.client.PetSettingsClient;
import com.gartavia.pet2d.network.PetNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.lucko.luckperms.LuckPermsPlugin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** A client on a dedicated server: its settings packets, and the sync back to it. */
class SettingsPacketsTest {
    /**
     * One instance serves the whole class: start registers it, and the first test registers it
     * again after unregistering it.
     */
    static final LuckPermsPlugin LUCK_PERMS = new LuckPermsPlugin();
    static Pet2DHost host;
    static ServerPlayer me;

    @BeforeAll
    static void start() {
        LUCK_PERMS.register();
        host = new Pet2DHost("forge", Dist.CLIENT, false, false).start();
        me = host.player("Me");
        LUCK_PERMS.grant(me.m_20148_(), "pet2d.pet.doro");
        LUCK_PERMS.grant(me.m_20148_(), "pet2d.pet.fibi");
        host.join(me);
        host.tick();
    }

    private static PetSettings stored() {
        return PetSettingsManager.get(host.level, me.m_20148_());
    }

    @Test
    void updateIsEnforcedSavedAppliedToPetsAndSyncedBack() {
        PetSettings wanted = PetSettingsClient.get();
        wanted.autoSpawn = true;
        wanted.selectedPetId = "fibi";
        PetNetwork.sendUpdate(wanted);
        // The network thread hands the work to the server's thread, and the reply to the client's.
        assertTrue(petsOf(host, me).isEmpty());
        // A first update takes two ticks before the saved settings, the client copy and a fibi pet
        // all match it.
        host.tick();
        host.tick();
        assertEquals(wanted, stored());
        assertEquals(wanted, PetSettingsClient.get());
        PetSpriteEntity pet = petsOf(host, me).get(0);
        assertEquals("fibi", pet.getPetTypeId());

        wanted.selectedPetId = "doro";
        wanted.followOwner = false;
        // With a pet already out, one tick is enough: the same entity is kept and retyped to doro,
        // and followOwner false is expected to make it sit.
        PetNetwork.sendUpdate(wanted);
        host.tick();
        assertEquals(List.of(pet), petsOf(host, me));
        assertEquals("doro", pet.getPetTypeId());
        assertTrue(pet.isOrderedToSit());

        // With no permission plugin the update is expected to be denied, leaving autoSpawn false
        // on both sides and no pet. The finally block restores the plugin even if a tick throws.
        LuckPermsPlugin.unregister();
        try {
            PetNetwork.sendUpdate(wanted);
            host.tick();
            host.tick();
        } finally {
            LUCK_PERMS.register();
        }
        assertFalse(stored().autoSpawn);
        assertFalse(PetSettingsClient.get().autoSpawn);
        assertTrue(petsOf(host, me).isEmpty());
    }

    @Test
    void clientRequestsRespawnDismissAndSync() {
        PetSettings settings = stored();
        settings.autoSpawn = true;
        PetSettingsManager.save(me, settings);
        // Two respawn requests before one tick are expected to give one pet, not two.
        PetNetwork.requestRespawn();
        PetNetwork.requestRespawn();
        assertTrue(petsOf(host, me).isEmpty());
        host.tick();
        assertEquals(1, petsOf(host, me).size());
        PetNetwork.requestDismiss();
        host.tick();
        assertTrue(petsOf(host, me).isEmpty());
        // A sync request needs two ticks before the client copy equals the stored one.
        PetNetwork.requestSync();
        host.tick();
        host.tick();
        assertEquals(stored(), PetSettingsClient.get());
    }

    @Test
    void syncReachesTheClientAndItsListener() {
        List<PetSettings> heard = new ArrayList<>();
        PetSettingsClient.setListener(heard::add);
        PetSettings sent = new PetSettings();
        sent.selectedPetId = "fibi";
        PetNetwork.sendSync(me, sent, Set.of("fibi"));
        // One entry is expected before any tick, so the synced settings become the second entry
        // once the tick delivers them.
        assertEquals(1, heard.size());
        host.tick();
        // Clearing the listener before the empty sync keeps the count at 2. Only ids in the last
        // synced set count as accessible.
        PetSettingsClient.setListener(null);
        assertEquals(sent, heard.get(1));
        assertEquals(2, heard.size());
        assertTrue(PetSettingsClient.isAccessible("fibi"));
        assertFalse(PetSettingsClient.isAccessible("doro"));
        PetNetwork.sendSync(me, sent, Set.of());
        host.tick();
        assertFalse(PetSettingsClient.hasAnyAccessible());
        assertEquals(2, heard.size());
    }
}
