/*
 * Drives one Forge singleplayer client with Modern UI, started once in BeforeAll with one joined
 * player and shared by every test. The y key is set on the GLFW window through TestSupport.press
 * and acts on the next host.tick, which posts the client tick events. Because host, key and screen
 * state carry over, AfterEach releases y, ticks and passes null to m_91152_. Other tests cover key
 * rebinding, the singleplayer access rule and the pet renderer's quad.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.client.PetClientKeys;
import com.gartavia.pet2d.client.PetSettingsClient;
import com.gartavia.pet2d.client.PetSpriteRenderer;
import com.gartavia.pet2d.forge.client.PetSettingsKeyHandlerForge;
import com.gartavia.pet2d.forge.client.PetSettingsUi;
import com.gartavia.pet2d.gui.PetSettingsFragment;
import com.gartavia.pet2d.pet.PetAnimation;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import icyllis.modernui.mc.MuiScreen;

import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import pet2d.example.Pet2DHost;

/** Forge client in singleplayer with Modern UI: start, the settings key, sync, rendering. */
class ForgeClientTest {
    static Pet2DHost host;
    /**
     * The window handle that press writes key state into, read once after the client exists.
     */
    static long window;

    @BeforeAll
    static void start() {
        host = new Pet2DHost("forge", Dist.CLIENT, true, true).start();
        host.join(host.player("Me"));
        window = host.client.m_91268_().m_85439_();
    }

    @AfterEach
    void closeScreen() throws Exception {
        // Release and tick first so the handler sees the key up, then reset the screen for the
        // next test.
        press(window, "y", false);
        host.tick();
        host.client.m_91152_(null);
    }

    @Test
    void forgeClientStartRegistersRendererKeyAndKeyHandler() {
        assertTrue(EntityRenderers.get(Pet2D.PET_SPRITE.get()) != null);
        assertTrue(KeyMapping.registered().contains(PetClientKeys.OPEN_SETTINGS));
        // The cast to EventBus gives access to isRegistered on the game bus.
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).isRegistered(PetSettingsKeyHandlerForge.class));
    }

    @Test
    void pressingYOpensTheSettingsScreen() throws Exception {
        press(window, "y", true);
        host.tick();
        MuiScreen screen = assertInstanceOf(MuiScreen.class, host.client.f_91080_);
        assertInstanceOf(PetSettingsFragment.class, screen.getFragment());
        assertTrue(PetSettingsUi.isOpen(host.client.f_91080_));
    }

    @Test
    void onlyAFreshPressInAWorldWithNoScreenOpens() throws Exception {
        press(window, "y", true);
        // Posting START alone opens nothing; the screen only appears once a full host.tick has
        // run.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertNull(host.client.f_91080_);
        host.tick();
        Screen opened = host.client.f_91080_;
        // With y still held, clearing the screen and ticking must not reopen it: only a fresh
        // press counts.
        host.client.m_91152_(null);
        host.tick();
        assertNull(host.client.f_91080_);

        press(window, "y", false);
        host.tick();
        // After a release, a new press while another screen is in f_91080_ leaves that screen in
        // place.
        host.client.m_91152_(opened);
        press(window, "y", true);
        host.tick();
        assertSame(opened, host.client.f_91080_);

        host.client.m_91152_(null);
        press(window, "y", false);
        LocalPlayer player = host.client.f_91074_;
        // A fresh press with no local player is ignored, and restoring the player on the next tick
        // does not open the screen because the key is now held, not fresh.
        host.client.setPlayer(null);
        press(window, "y", true);
        host.tick();
        host.client.setPlayer(player);
        host.tick();
        assertNull(host.client.f_91080_);
    }

    @Test
    void aKeyReboundToAMouseButtonIsPolledAsOne() throws Exception {
        // Rebound to the right mouse button, y no longer opens the screen but a right click does;
        // finally restores Y so later tests can use y.
        PetClientKeys.OPEN_SETTINGS.setKey(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT));
        try {
            press(window, "y", true);
            host.tick();
            assertNull(host.client.f_91080_);
            press(window, "right", true);
            host.tick();
            assertTrue(PetSettingsUi.isOpen(host.client.f_91080_));
        } finally {
            press(window, "right", false);
            PetClientKeys.OPEN_SETTINGS.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_Y));
        }
    }

    @Test
    void singleplayerClientCountsEveryKnownPetAsAccessible() {
        // Even with an empty accessible set, the singleplayer client treats a known pet such as
        // fibi as accessible.
        PetSettingsClient.apply(new PetSettings(), java.util.Set.of());
        assertTrue(PetSettingsClient.isAccessible("fibi"));
        assertTrue(PetSettingsClient.hasAnyAccessible());
    }

    @Test
    void spriteIsACameraFacingQuadOfTheCurrentFrame() {
        PetSpriteEntity pet = Pet2D.PET_SPRITE.get().m_20615_(host.level);
        pet.setPetTypeId("fibi");
        pet.setOnGround(true);
        // With this setup the assertions below expect the idle quad's u to run from 0.3 to 0.4,
        // one tenth of the texture width.
        pet.f_19797_ = 6;
        EntityRenderer<PetSpriteEntity> renderer = EntityRenderers.get(Pet2D.PET_SPRITE.get())
                .create(new EntityRendererProvider.Context(new EntityRenderDispatcher()));
        assertInstanceOf(PetSpriteRenderer.class, renderer);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(pet, 0, 0, new PoseStack(), buffers, 0xF000F0);

        ResourceLocation idle = new ResourceLocation("pet2d", "textures/pets/fibi/idle.png");
        Map<RenderType, BufferBuilder> drawn = buffers.buffers();
        // Exactly one buffer is drawn, keyed by m_110458_ of the idle texture.
        assertEquals(List.of(RenderType.m_110458_(idle)), List.copyOf(drawn.keySet()));
        List<BufferBuilder.Vertex> quad = drawn.get(RenderType.m_110458_(idle)).vertices();
        // One quad of four vertices; the first vertex sits at x 0.5 and the second at y 1.0.
        assertEquals(4, quad.size());
        assertEquals(0.3F, quad.get(0).u(), 1e-6);
        assertEquals(0.4F, quad.get(2).u(), 1e-6);
        assertEquals(0.5F, quad.get(0).position().x, 1e-6);
        assertEquals(1.0F, quad.get(1).position().y, 1e-6);
        assertEquals(idle, renderer.m_5478_(pet));

        // After a headpat the headpat texture is drawn from u 0, so the overlay starts at its own
        // first frame rather than the frame the tick count gives.
        pet.triggerHeadpat();
        buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(pet, 0, 0, new PoseStack(), buffers, 0xF000F0);
        ResourceLocation headpat = new ResourceLocation("pet2d", "textures/pets/fibi/headpat.png");
        assertEquals(0.0F, buffers.buffers().get(RenderType.m_110458_(headpat)).vertices().get(0).u(), 1e-6);
        assertEquals(headpat, renderer.m_5478_(pet));
        assertSame(PetAnimation.HEADPAT, pet.getAnimation());
    }
}
