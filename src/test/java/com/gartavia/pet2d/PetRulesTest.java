/*
 * Checks rules that run without a world: animation frame timing, the buffer and NBT forms of
 * PetSettings, and how pet and animation ids are looked up or replaced. PetTypes.init runs once
 * before every test, so each lookup below sees what it registered.
 */
package com.gartavia.pet2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.gartavia.pet2d.pet.PetAnimation;
import com.gartavia.pet2d.pet.PetAnimationSpec;
import com.gartavia.pet2d.pet.PetTypes;

import dev.architectury.registry.registries.DeferredRegister;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules that need no world. */
class PetRulesTest {
    @BeforeAll
    static void pets() {
        PetTypes.init(DeferredRegister.create(Pet2D.MODID, Registries.f_256840_));
    }

    /**
     * Samples frameAtTick at ticks 0 to ticks−1, one entry per tick.
     */
    private static int[] frames(PetAnimationSpec spec, int ticks) {
        return IntStream.range(0, ticks).map(spec::frameAtTick).toArray();
    }

    @Test
    void animationFramesAndDurations() {
        // Frames 0, 1 and 2 are each expected to be held two ticks, with frame 0 again at tick 6,
        // so the duration is 3 × 2 = 6.
        PetAnimationSpec looping = new PetAnimationSpec(3, 2);
        assertEquals("[0, 0, 1, 1, 2, 2, 0]", java.util.Arrays.toString(frames(looping, 7)));
        assertEquals(6, looping.durationTicks());
        // With true the frames climb from 0 to 3 and then descend, back at 0 by tick 6: three
        // steps up and three down.
        PetAnimationSpec pingPong = new PetAnimationSpec(4, 1, true);
        assertEquals("[0, 1, 2, 3, 2, 1, 0]", java.util.Arrays.toString(frames(pingPong, 7)));
        assertEquals(6, pingPong.durationTicks());
        // A single frame stays on 0, yet 1 × 3 is expected to report 10 ticks, while 1 × 12
        // reports 12.
        assertEquals(0, new PetAnimationSpec(1, 3).frameAtTick(5));
        assertEquals(10, new PetAnimationSpec(1, 3).durationTicks());
        assertEquals(12, new PetAnimationSpec(1, 12).durationTicks());
        // A second argument of 0 still gives frame 0 and 10 ticks rather than 0.
        assertEquals(0, new PetAnimationSpec(5, 0).frameAtTick(7));
        assertEquals(10, new PetAnimationSpec(5, 0).durationTicks());
    }

    @Test
    void settingsThroughPacketBufferKeepTheirOrder() {
        PetSettings sent = new PetSettings();
        sent.selectedPetId = "fibi";
        sent.autoSpawn = true;
        sent.lostSound = false;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Two copies go in, so read must consume exactly the first. The second is then read raw,
        // field by field: the id, then true, false, true, which are autoSpawn, lostSound and a
        // third flag still true.
        sent.write(buf);
        sent.write(buf);
        assertEquals(sent, PetSettings.read(buf));
        assertEquals("fibi", buf.m_130277_());
        assertEquals(java.util.List.of(true, false, true), java.util.List.of(buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));

        FriendlyByteBuf unknown = new FriendlyByteBuf(Unpooled.buffer());
        // An unknown id in a buffer is expected to come back as PetTypes.DEFAULT_ID.
        unknown.m_130070_("dragon").writeBoolean(false).writeBoolean(true).writeBoolean(true);
        assertEquals(PetTypes.DEFAULT_ID, PetSettings.read(unknown).selectedPetId);
    }

    @Test
    void settingsThroughNbtKeepDefaultsForMissingOrMistypedKeys() {
        PetSettings stored = new PetSettings();
        stored.selectedPetId = "fibi";
        stored.autoSpawn = true;
        stored.followOwner = false;
        CompoundTag tag = new CompoundTag();
        stored.write(tag);
        assertEquals(stored, PetSettings.read(tag));

        assertEquals(new PetSettings(), PetSettings.read(new CompoundTag()));
        // Values of the wrong type are ignored. A boolean selectedPetId gives doro and the string
        // "true" leaves autoSpawn false, while a boolean lostSound is read as stored.
        CompoundTag odd = new CompoundTag();
        odd.m_128379_("selectedPetId", true);
        odd.m_128359_("autoSpawn", "true");
        odd.m_128379_("lostSound", false);
        PetSettings read = PetSettings.read(odd);
        assertEquals("doro", read.selectedPetId);
        assertFalse(read.autoSpawn);
        assertFalse(read.lostSound);
        CompoundTag unknown = new CompoundTag();
        unknown.m_128359_("selectedPetId", "dragon");
        assertEquals(PetTypes.DEFAULT_ID, PetSettings.read(unknown).selectedPetId);
    }

    @Test
    void animationIdsAndPetIdFallbacks() {
        // fromId needs the exact lowercase id; any other case, an empty string and null all give
        // null.
        assertSame(PetAnimation.HEADPAT, PetAnimation.fromId("headpat"));
        assertNull(PetAnimation.fromId("HEADPAT"));
        assertNull(PetAnimation.fromId(""));
        assertNull(PetAnimation.fromId(null));

        // Unknown ids fall back to doro through normalizeId and get, while find reports them
        // absent.
        assertEquals("fibi", PetTypes.normalizeId("fibi"));
        assertEquals("doro", PetTypes.normalizeId("dragon"));
        assertEquals("doro", PetTypes.get("dragon").getId());
        assertFalse(PetTypes.find("dragon").isPresent());
        assertEquals("pet2d.pet.fibi", PetTypes.get("fibi").permission());
    }
}
