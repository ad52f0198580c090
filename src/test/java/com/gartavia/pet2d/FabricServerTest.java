/*
 * Starts Fabric on a dedicated server without Modern UI and checks the shared start through
 * TestSupport.assertCommonStart, then checks that the Fabric LuckPerms bridge answers true only
 * for a node granted to that player.
 */
package com.gartavia.pet2d;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.handlers.luckperms.fabric.LuckPermsPlatformImpl;

import me.lucko.luckperms.LuckPermsPlugin;

import net.minecraft.class_3222;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** Fabric start on a dedicated server, and the Fabric LuckPerms check. */
class FabricServerTest {
    @Test
    void fabricStartRegistersEntitySoundsAttributesAndReceivers() {
        new Pet2DHost("fabric", Dist.DEDICATED_SERVER, false, false).start();
        TestSupport.assertCommonStart(false);
    }

    @Test
    void fabricLuckPermsCheckAnswersForAServerPlayer() {
        LuckPermsPlugin luckPerms = new LuckPermsPlugin();
        luckPerms.register();
        // The cast holds because a fabric host builds class_3222 players.
        class_3222 player = (class_3222) new Pet2DHost("fabric", Dist.DEDICATED_SERVER, false, false).player("F");
        luckPerms.grant(player.method_5667(), "pet2d.pet.fibi");
        // Only the exact granted node answers true; another pet node, an empty node and a null
        // player all answer false.
        assertTrue(LuckPermsPlatformImpl.hasPermission(player, "pet2d.pet.fibi"));
        assertFalse(LuckPermsPlatformImpl.hasPermission(player, "pet2d.pet.doro"));
        assertFalse(LuckPermsPlatformImpl.hasPermission(player, ""));
        assertFalse(LuckPermsPlatformImpl.hasPermission(null, "pet2d.pet.fibi"));
    }
}
