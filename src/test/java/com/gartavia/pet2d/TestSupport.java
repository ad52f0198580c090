/*
 * Collects helpers for the other tests. It checks what either start registers, filters a player's
 * pets, searches a Modern UI view tree by text, and sends xdotool input to a real X window, then
 * confirms it by polling GLFW.
 */
package com.gartavia.pet2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.pet.PetTypes;

import icyllis.modernui.view.View;
import icyllis.modernui.view.ViewGroup;
import icyllis.modernui.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;

import org.lwjgl.glfw.GLFW;

import pet2d.example.Pet2DHost;

/** What the tests share: the start's registrations, the pets of a player, the view tree, xdotool. */
final class TestSupport {
    private TestSupport() {
    }

    /** What either start, Forge or Fabric, must leave registered. */
    static void assertCommonStart(boolean client) {
        assertEquals(Pet2D.PET_SPRITE.get(), Registry.of(Registries.f_256939_).get(new ResourceLocation("pet2d", "pet_sprite")));
        Registry<SoundEvent> sounds = Registry.of(Registries.f_256840_);
        // 14 sounds are expected, two pets times seven names, each with an id pet2d:<pet>.<sound>
        // that its location repeats.
        assertEquals(14, sounds.entries().size());
        for (String pet : List.of("doro", "fibi")) {
            for (String sound : List.of("tp", "idle", "walk", "jump", "knock", "headpat", "eat")) {
                ResourceLocation id = new ResourceLocation("pet2d", pet + "." + sound);
                assertEquals(id, sounds.get(id).getLocation());
            }
        }
        AttributeSupplier.Builder attributes = EntityAttributeRegistry.get(Pet2D.PET_SPRITE.get());
        assertEquals(1.0, attributes.get(Attributes.f_22276_));
        assertEquals(0.3, attributes.get(Attributes.f_22279_));
        // The four client-to-server receivers must exist after either start.
        for (String c2s : List.of("update_settings", "request_sync", "respawn_pet", "dismiss_pet")) {
            assertTrue(NetworkManager.receiver(NetworkManager.Side.C2S, new ResourceLocation("pet2d", c2s)) != null);
        }
        // The sync_settings receiver must exist on a client start and be absent otherwise.
        assertEquals(client, NetworkManager.receiver(NetworkManager.Side.S2C, new ResourceLocation("pet2d", "sync_settings")) != null);
        assertTrue(PetTypes.find("fibi").isPresent());
    }

    static List<PetSpriteEntity> petsOf(Pet2DHost host, ServerPlayer player) {
        // Keeps only the host's pets whose owner is this player.
        return host.pets().stream().filter(p -> p.isOwnedBy(player)).toList();
    }

    /**
     * Collects TextViews depth-first in child order, each parent before its children, so text
     * returns the earliest match in the tree.
     */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView text) {
            found.add(text);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(texts(group.getChildAt(i)));
            }
        }
        return found;
    }

    static TextView text(View root, String start) {
        // Returns the first label whose text starts with the prefix and throws
        // NoSuchElementException if none does, so "fibi" also finds "fibi (selected)".
        return texts(root).stream().filter(t -> t.getText().toString().startsWith(start)).findFirst().orElseThrow();
    }

    /** Runs xdotool on the client's window (the one named pet2d). */
    static void xdotool(String... actions) throws Exception {
        // The search matches only a window titled exactly pet2d and focuses it. Later actions can
        // name that window as %1, and a non-zero exit from xdotool fails the test.
        List<String> command = new ArrayList<>(List.of("xdotool", "search", "--name", "^pet2d$", "windowfocus"));
        command.addAll(List.of(actions));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Presses or releases y (or the right mouse button) in the window and waits until GLFW sees it. */
    static void press(long window, String key, boolean down) throws Exception {
        // Only "right" means the mouse. Any other key is typed through xdotool, but the poll below
        // watches GLFW_KEY_Y, so callers pass "y".
        boolean mouse = key.equals("right");
        if (mouse) {
            // Button 3 is the right button under X, and the pointer is first moved to 20, 20
            // inside the window.
            xdotool("mousemove", "--window", "%1", "20", "20", down ? "mousedown" : "mouseup", "3");
        } else {
            xdotool(down ? "keydown" : "keyup", key);
        }
        int want = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        // Polls up to 300 times, 10 ms apart, about three seconds in all. glfwPollEvents must run
        // on each pass for the key and button states to change.
        for (int i = 0; i < 300; i++) {
            GLFW.glfwPollEvents();
            int state = mouse ? GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT)
                    : GLFW.glfwGetKey(window, GLFW.GLFW_KEY_Y);
            if (state == want) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("GLFW did not see " + key + (down ? " down" : " up"));
    }
}
