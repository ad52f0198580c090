/*
 * Opens the Modern UI settings screen for a player on a host started with Dist.CLIENT, clicks its
 * labels, and after host ticks checks both the server's saved settings and the refreshed labels.
 * Widgets are found by the start of their text. The last test measures TabChromeShell and its
 * panels with no host.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.forge.client.PetSettingsUi;
import com.gartavia.pet2d.gui.tab.TabChromeShell;

import icyllis.modernui.core.Context;
import icyllis.modernui.mc.MuiScreen;
import icyllis.modernui.view.MeasureSpec;
import icyllis.modernui.view.View;
import icyllis.modernui.widget.FrameLayout;

import java.util.List;

import me.lucko.luckperms.LuckPermsPlugin;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** The Modern UI settings screen on a client of a dedicated server. */
class SettingsScreenTest {
    static final LuckPermsPlugin LUCK_PERMS = new LuckPermsPlugin();
    static Pet2DHost host;

    @BeforeAll
    static void start() {
        LUCK_PERMS.register();
        host = new Pet2DHost("forge", Dist.CLIENT, true, false).start();
    }

    /** Joins a player with the given pets, makes them the client's player and opens the screen. */
    private static View openFor(ServerPlayer player, String... pets) {
        for (String pet : pets) {
            // The grants are made before the join, so they are already in place when the player
            // joins.
            LUCK_PERMS.grant(player.m_20148_(), "pet2d.pet." + pet);
        }
        host.join(player);
        host.client.setPlayer(new LocalPlayer(player));
        host.client.m_91152_(PetSettingsUi.open(null));
        // Two ticks pass before the view is read, the count the other tests need for a request and
        // its reply.
        host.tick();
        host.tick();
        return ((MuiScreen) host.client.f_91080_).getFragment().getView();
    }

    @Test
    void screenSendsEachChangeAndShowsWhatTheServerReturns() {
        ServerPlayer player = host.player("Owner");
        View view = openFor(player, "doro", "fibi");
        // text throws when no label starts with the prefix, so this line checks that each one is
        // shown.
        List.of("Pet Settings", "doro (selected)", "fibi", "Auto-spawn: Off", "Lost sound: On", "Follow owner: On",
                "Respawn", "Dismiss").forEach(label -> text(view, label));

        // performClick returns true when a click listener ran. After two ticks the server has
        // saved autoSpawn on, the label reads On and one pet has spawned.
        assertTrue(text(view, "Auto-spawn").performClick());
        host.tick();
        host.tick();
        assertTrue(PetSettingsManager.get(host.level, player.m_20148_()).autoSpawn);
        assertEquals("Auto-spawn: On", text(view, "Auto-spawn").getText().toString());
        assertEquals(1, TestSupport.petsOf(host, player).size());
        text(view, "fibi").performClick();
        host.tick();
        host.tick();
        assertEquals("fibi", PetSettingsManager.get(host.level, player.m_20148_()).selectedPetId);
        assertEquals("fibi (selected)", text(view, "fibi").getText().toString());
        // Dismiss and Respawn each take effect after one tick, and the respawned pet takes the
        // newly selected type.
        text(view, "Dismiss").performClick();
        host.tick();
        assertTrue(TestSupport.petsOf(host, player).isEmpty());
        text(view, "Respawn").performClick();
        host.tick();
        assertEquals("fibi", TestSupport.petsOf(host, player).get(0).getPetTypeId());
    }

    @Test
    void aPetTheServerDeniesCannotBePicked() {
        ServerPlayer player = host.player("Limited");
        View view = openFor(player, "doro");
        // Without the fibi permission the label reads unavailable and the click goes unhandled, so
        // the saved selection stays doro.
        assertEquals("fibi (unavailable)", text(view, "fibi").getText().toString());
        assertFalse(text(view, "fibi").performClick());
        assertEquals("doro", PetSettingsManager.get(host.level, player.m_20148_()).selectedPetId);
    }

    @Test
    void shellPadsByTheSizeAndThePanelKeepsItsWidth() {
        TabChromeShell shell = new TabChromeShell(new Context());
        shell.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST));
        // At 800 by 600 the padding is 60 and 45, which is 7.5% of each. With an unspecified width
        // of 0, the left padding is still expected to be 60.
        assertEquals(List.of(60, 45, 60, 45), List.of(shell.getPaddingLeft(), shell.getPaddingTop(), shell.getPaddingRight(), shell.getPaddingBottom()));
        shell.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(60, shell.getPaddingLeft());

        FrameLayout panel = TabChromeShell.buildPanel(new Context(), 640);
        panel.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        // A panel built with 640 keeps that width under a 300 at-most limit, while one built
        // without a width fits within 300.
        assertEquals(640, panel.getMeasuredWidth());
        FrameLayout free = TabChromeShell.buildPanel(new Context());
        free.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        assertTrue(free.getMeasuredWidth() <= 300);
    }
}
