/*
 * Runs the Forge start on a dedicated server with one LuckPermsPlugin registered for the whole
 * class and one shared host. It covers joins (stored settings, permission enforcement, sync,
 * spawning), LuckPerms node checks and PetPermissions.enforce. Tests that unregister LuckPerms
 * register it again in finally so later tests still see it.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.petsOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.permissions.PetPermissions;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.forge.EventBuses;

import java.util.List;

import me.lucko.luckperms.LuckPermsPlugin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** Forge start on a dedicated server with LuckPerms: joins and permissions. */
class ForgeServerTest {
    static final LuckPermsPlugin LUCK_PERMS = new LuckPermsPlugin();
    static Pet2DHost host;

    @BeforeAll
    static void start() {
        LUCK_PERMS.register();
        host = new Pet2DHost("forge", Dist.DEDICATED_SERVER, false, false).start();
    }

    /**
     * Takes the last packet sent to the player, requires it to be on pet2d:sync_settings and
     * decodes it with PetSettings.read; with no packet sent the get throws.
     */
    private static PetSettings synced(ServerPlayer player) {
        List<NetworkManager.Packet> sent = NetworkManager.sentTo(player);
        assertEquals("pet2d:sync_settings", sent.get(sent.size() - 1).channel().toString());
        return PetSettings.read(sent.get(sent.size() - 1).buf());
    }

    @Test
    void forgeStartRegistersEntitySoundsAttributesAndReceivers() {
        TestSupport.assertCommonStart(false);
        // The Forge start must record the host's mod bus with Architectury's EventBuses under
        // Pet2D.MODID.
        assertEquals(host.modBus, EventBuses.getModEventBus(Pet2D.MODID).orElseThrow());
    }

    @Test
    void joinEnforcesSavesSyncsThenSpawnsOnce() {
        // With no grants and nothing stored, the newcomer is synced default settings and gets no
        // pet.
        ServerPlayer newcomer = host.join(host.player("Newcomer"));
        assertEquals(new PetSettings(), synced(newcomer));
        assertTrue(petsOf(host, newcomer).isEmpty());

        ServerPlayer player = host.player("Regular");
        // Only fibi is granted and autoSpawn is stored, so the join rewrites the selection to
        // fibi, stores it, syncs it and spawns one tame fibi pet.
        LUCK_PERMS.grant(player.m_20148_(), "pet2d.pet.fibi");
        PetSettings stored = new PetSettings();
        stored.autoSpawn = true;
        PetSettingsManager.save(player, stored);
        player.setPos(3, 64, 5);
        host.join(player);
        PetSettings now = PetSettingsManager.get(host.level, player.m_20148_());
        assertEquals("fibi", now.selectedPetId);
        assertEquals(now, synced(player));
        List<PetSpriteEntity> pets = petsOf(host, player);
        assertEquals(1, pets.size());
        assertEquals("fibi", pets.get(0).getPetTypeId());
        // The pet appears at the owner's x 3 and 1.5 above the owner's y of 64.
        assertEquals(65.5, pets.get(0).m_20186_());
        assertEquals(3, pets.get(0).m_20185_());
        assertTrue(pets.get(0).isTame());

        // A second join with the pet still present must not spawn another.
        host.join(player);
        assertEquals(1, petsOf(host, player).size());
    }

    @Test
    void joinWithTheStoredPetNoLongerAllowedDismissesOwnedPets() {
        ServerPlayer player = host.player("Demoted");
        PetSettings stored = new PetSettings();
        stored.autoSpawn = true;
        PetSettingsManager.save(player, stored);
        LUCK_PERMS.grant(player.m_20148_(), "pet2d.pet.doro");
        host.join(player);
        assertEquals(1, petsOf(host, player).size());

        // Same name gives the same UUID, since player ids come from the name; with LuckPerms gone
        // nothing is allowed, so autoSpawn is switched off in the stored and synced settings and
        // the existing pet is dismissed.
        ServerPlayer sameUuidNoRights = host.player("Demoted");
        LuckPermsPlugin.unregister();
        try {
            host.join(sameUuidNoRights);
        } finally {
            LUCK_PERMS.register();
        }
        assertFalse(PetSettingsManager.get(host.level, player.m_20148_()).autoSpawn);
        assertFalse(synced(sameUuidNoRights).autoSpawn);
        assertTrue(petsOf(host, player).isEmpty());
    }

    @Test
    void luckPermsDecidesEachPetNodeAndLoadsUncachedUsers() {
        ServerPlayer player = host.player("Checked");
        LUCK_PERMS.grant(player.m_20148_(), "pet2d.pet.doro");
        // The user is not loaded before the first check; the check itself loads it.
        assertFalse(LUCK_PERMS.isLoaded(player.m_20148_()));
        assertTrue(PetPermissions.hasPetPermission(player, "doro"));
        assertTrue(LUCK_PERMS.isLoaded(player.m_20148_()));
        assertFalse(PetPermissions.hasPetPermission(player, "fibi"));
        assertFalse(PetPermissions.hasPetPermission(player, "dragon"));
        // Of the known pets only the granted doro is listed.
        assertEquals(List.of("doro"), List.copyOf(PetPermissions.accessiblePetIds(player)));
    }

    @Test
    void withoutLuckPermsEveryPetIsDeniedButSingleplayerAllowsAll() {
        ServerPlayer player = host.player("Unchecked");
        LUCK_PERMS.grant(player.m_20148_(), "pet2d.pet.doro");
        // Without LuckPerms the grant is not seen, yet a singleplayer host (last argument true)
        // allows fibi with no plugin at all.
        LuckPermsPlugin.unregister();
        try {
            assertFalse(PetPermissions.hasPetPermission(player, "doro"));
            Pet2DHost singleplayer = new Pet2DHost("forge", Dist.DEDICATED_SERVER, false, true);
            assertTrue(PetPermissions.hasPetPermission(singleplayer.player("Solo"), "fibi"));
        } finally {
            LUCK_PERMS.register();
        }
    }

    @Test
    void enforcePicksTheFirstAccessiblePetOrTurnsAutoSpawnOff() {
        PetSettings wanted = new PetSettings();
        wanted.selectedPetId = "fibi";
        wanted.autoSpawn = true;
        ServerPlayer none = host.player("Nobody");
        // With no grants the selection is kept but autoSpawn is turned off; with doro only, the
        // selection moves to doro and autoSpawn stays on; with fibi only, an unknown dragon
        // selection becomes fibi.
        PetSettings enforced = PetPermissions.enforce(none, wanted);
        assertEquals("fibi", enforced.selectedPetId);
        assertFalse(enforced.autoSpawn);

        ServerPlayer doroOnly = host.player("DoroOnly");
        LUCK_PERMS.grant(doroOnly.m_20148_(), "pet2d.pet.doro");
        enforced = PetPermissions.enforce(doroOnly, wanted);
        assertEquals("doro", enforced.selectedPetId);
        assertTrue(enforced.autoSpawn);

        ServerPlayer fibiOnly = host.player("FibiOnly");
        LUCK_PERMS.grant(fibiOnly.m_20148_(), "pet2d.pet.fibi");
        wanted.selectedPetId = "dragon";
        assertEquals("fibi", PetPermissions.enforce(fibiOnly, wanted).selectedPetId);
    }
}
