/*
 * Runs pet behaviour on one singleplayer Forge host shared by every test, so permission checks
 * allow any pet. petOf removes every pet, saves settings with autoSpawn on for a new player, joins
 * them so the join spawns the pet, and puts that pet on the ground at the origin; the owner field
 * then belongs to the running test. Sound and particle checks read host.level.playedSounds() and
 * sentParticles(), cleared before each measured run of ticks. The last two tests cover the
 * entity's own NBT and the level's stored player settings.
 */
package com.gartavia.pet2d;

import static com.gartavia.pet2d.TestSupport.petsOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavia.pet2d.pet.PetAnimation;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pet2d.example.Pet2DHost;

/** The pet in a singleplayer level: ticks, sounds, use, hits, saving; and the stored settings. */
class PetEntityTest {
    static Pet2DHost host;
    ServerPlayer owner;

    @BeforeAll
    static void start() {
        host = new Pet2DHost("forge", Dist.DEDICATED_SERVER, false, true).start();
    }

    /** A player who joins with auto-spawn on (and the given change), and their pet, alone and on the ground. */
    private PetSpriteEntity petOf(String name, Consumer<PetSettings> change) {
        // Every pet already in the level is passed to m_146870_, so the pet found below belongs to
        // this test.
        host.pets().forEach(PetSpriteEntity::m_146870_);
        owner = host.player(name);
        PetSettings settings = new PetSettings();
        settings.autoSpawn = true;
        change.accept(settings);
        PetSettingsManager.save(owner, settings);
        host.join(owner);
        // get(0) relies on the join having spawned a pet for this owner.
        PetSpriteEntity pet = petsOf(host, owner).get(0);
        pet.setOnGround(true);
        pet.setPos(0, 0, 0);
        return pet;
    }

    private static int count(List<?> played, Object what) {
        // Counts entries equal to the given sound or particle, using equals.
        return Collections.frequency(played, what);
    }

    private static Object sound(PetSpriteEntity pet, String name) {
        // Looks up the named PetSound on this pet's definition and unwraps it with get.
        return pet.getPetDefinition().sound(com.gartavia.pet2d.pet.PetDefinition.PetSound.valueOf(name)).get();
    }

    @Test
    void farPetTeleportsToItsOwnerWithTheTpSound() {
        PetSpriteEntity pet = petOf("Walker", s -> { });
        // With the owner 40 blocks off, one tick moves the pet to x 40, plays TP once and leaves
        // it standing.
        owner.setPos(40, 0, 0);
        host.level.playedSounds().clear();
        host.tick();
        assertEquals(40, pet.m_20185_());
        assertEquals(1, count(host.level.playedSounds(), sound(pet, "TP")));
        assertFalse(pet.isOrderedToSit());
    }

    @Test
    void lostSoundPlaysOncePerTripOnlyWhenOn() {
        PetSpriteEntity pet = petOf("Wanderer", s -> { });
        host.level.playedSounds().clear();
        // Two trips to x 10 with a return to x 1 between give exactly two TP sounds, one per trip
        // even though the first trip lasts two ticks, and the pet never moves from x 0.
        owner.setPos(10, 0, 0);
        host.tick();
        host.tick();
        owner.setPos(1, 0, 0);
        host.tick();
        owner.setPos(10, 0, 0);
        host.tick();
        assertEquals(2, count(host.level.playedSounds(), sound(pet, "TP")));
        assertEquals(0, pet.m_20185_());

        // With lostSound off the same trip plays no TP sound.
        PetSpriteEntity quiet = petOf("Quiet", s -> s.lostSound = false);
        host.level.playedSounds().clear();
        owner.setPos(10, 0, 0);
        host.tick();
        assertEquals(0, count(host.level.playedSounds(), sound(quiet, "TP")));
    }

    @Test
    void petThatDoesNotFollowSitsAndStays() {
        // With followOwner off the pet sits and stays at x 0 even with its owner 100 blocks away.
        PetSpriteEntity pet = petOf("Sitter", s -> s.followOwner = false);
        owner.setPos(100, 0, 0);
        host.tick();
        assertTrue(pet.isOrderedToSit());
        assertEquals(0, pet.m_20185_());
    }

    @Test
    void petIsRemovedWhenItsOwnerLeaves() {
        PetSpriteEntity pet = petOf("Leaver", s -> { });
        // Removing the owner from the level's players and ticking once removes the pet.
        host.level.players().remove(owner);
        host.tick();
        assertTrue(pet.isRemoved());
        assertTrue(petsOf(host, owner).isEmpty());
    }

    @Test
    void ambientSoundsFollowMovementAndPauseForOverlays() {
        PetSpriteEntity pet = petOf("Listener", s -> { });
        owner.setPos(0, 0, 0);
        host.level.playedSounds().clear();
        // Airborne for one tick gives exactly one JUMP sound.
        pet.setOnGround(false);
        host.tick();
        assertEquals(List.of(sound(pet, "JUMP")), host.level.playedSounds());

        pet.setOnGround(true);
        pet.setDeltaMovement(new Vec3(0.1, 0, 0));
        host.level.playedSounds().clear();
        // Walking on the ground for 10 + 13 * 2 = 36 ticks gives exactly three WALK sounds.
        for (int i = 0; i < 10 + 13 * 2; i++) {
            host.tick();
        }
        assertEquals(List.of(sound(pet, "WALK"), sound(pet, "WALK"), sound(pet, "WALK")), host.level.playedSounds());

        pet.setDeltaMovement(Vec3.ZERO);
        host.level.playedSounds().clear();
        // Standing still for 13 + 200 = 213 ticks gives exactly two IDLE sounds.
        for (int i = 0; i < 13 + 200; i++) {
            host.tick();
        }
        assertEquals(2, count(host.level.playedSounds(), sound(pet, "IDLE")));

        // During a headpat overlay no ambient sound plays for 20 ticks.
        pet.triggerHeadpat();
        host.level.playedSounds().clear();
        for (int i = 0; i < 20; i++) {
            host.tick();
        }
        assertTrue(host.level.playedSounds().isEmpty());
    }

    @Test
    void overlayCountsDownAndPlaysFromItsOwnStart() {
        PetSpriteEntity pet = petOf("Patter", s -> { });
        pet.f_19797_ = 7;
        pet.triggerHeadpat();
        // The overlay lasts 22 ticks and starts at frame 0 whatever f_19797_ holds; after 5 ticks
        // headpat is at frame 2 while idle, driven by f_19797_, is at frame 3.
        assertEquals(22, pet.getOverlayTicksRemaining());
        assertSame(PetAnimation.HEADPAT, pet.getAnimation());
        assertEquals(0, pet.getAnimationFrame(PetAnimation.HEADPAT));
        for (int i = 0; i < 5; i++) {
            host.tick();
        }
        assertEquals(2, pet.getAnimationFrame(PetAnimation.HEADPAT));
        assertEquals(3, pet.getAnimationFrame(PetAnimation.IDLE));
        for (int i = 0; i < 17; i++) {
            host.tick();
        }
        // After the remaining 17 ticks the overlay is over and the animation follows movement
        // again: WALK with motion, and JUMP when off the ground even while moving.
        assertEquals(0, pet.getOverlayTicksRemaining());
        assertSame(PetAnimation.IDLE, pet.getAnimation());
        pet.setDeltaMovement(new Vec3(0.1, 0, 0));
        assertSame(PetAnimation.WALK, pet.getAnimation());
        pet.setOnGround(false);
        assertSame(PetAnimation.JUMP, pet.getAnimation());
    }

    @Test
    void ownerFeedsOrPatsWithTheMainHandOnly() {
        PetSpriteEntity pet = petOf("Feeder", s -> { });
        ItemStack food = new ItemStack(3, true);
        owner.setItemInHand(InteractionHand.MAIN_HAND, food);
        // Feeding with the main hand returns CONSUME, shows EAT, plays the EAT sound last, sends 7
        // f_123750_ particles and takes the stack from 3 to 2.
        assertEquals(InteractionResult.CONSUME, pet.m_6071_(owner, InteractionHand.MAIN_HAND));
        assertSame(PetAnimation.EAT, pet.getAnimation());
        assertEquals(sound(pet, "EAT"), host.level.playedSounds().get(host.level.playedSounds().size() - 1));
        assertEquals(7, count(host.level.sentParticles(), ParticleTypes.f_123750_));
        assertEquals(2, food.getCount());
        // With f_35937_ set on the owner's m_150110_(), a second feed leaves the count at 2.
        owner.m_150110_().f_35937_ = true;
        pet.m_6071_(owner, InteractionHand.MAIN_HAND);
        assertEquals(2, food.getCount());

        // With a stack built with false, the same use becomes a headpat with its sound.
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(1, false));
        pet.m_6071_(owner, InteractionHand.MAIN_HAND);
        assertSame(PetAnimation.HEADPAT, pet.getAnimation());
        assertEquals(sound(pet, "HEADPAT"), host.level.playedSounds().get(host.level.playedSounds().size() - 1));

        ServerPlayer stranger = host.player("Stranger");
        int played = host.level.playedSounds().size();
        // A stranger or the off hand gets PASS and plays no sound.
        assertEquals(InteractionResult.PASS, pet.m_6071_(stranger, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, pet.m_6071_(owner, InteractionHand.OFF_HAND));
        assertEquals(played, host.level.playedSounds().size());
    }

    @Test
    void hitsNeverHurtAndKnockAtMostEveryTenTicks() {
        PetSpriteEntity pet = petOf("Hitter", s -> { });
        host.level.playedSounds().clear();
        // Hits return false; two quick owner hits play KNOCK once, and m_6673_ answers true.
        assertFalse(pet.m_6469_(new DamageSource(owner), 5));
        assertFalse(pet.m_6469_(new DamageSource(owner), 5));
        assertTrue(pet.m_6673_(new DamageSource(owner)));
        assertEquals(1, count(host.level.playedSounds(), sound(pet, "KNOCK")));
        for (int i = 0; i < 10; i++) {
            host.tick();
        }
        // After 10 ticks a hit whose source is null plays nothing, while another owner hit plays
        // the second KNOCK.
        pet.m_6469_(new DamageSource(null), 5);
        assertEquals(1, count(host.level.playedSounds(), sound(pet, "KNOCK")));
        pet.m_6469_(new DamageSource(owner), 5);
        assertEquals(2, count(host.level.playedSounds(), sound(pet, "KNOCK")));
    }

    @Test
    void petTypeAndOwnerSurviveTheEntityNbt() {
        PetSpriteEntity pet = petOf("Saver", s -> s.selectedPetId = "fibi");
        CompoundTag saved = pet.saveWithoutId(new CompoundTag());
        // A new entity starts as doro; loading the saved tag brings back fibi and the owner.
        PetSpriteEntity loaded = Pet2D.PET_SPRITE.get().m_20615_(host.level);
        assertEquals("doro", loaded.getPetTypeId());
        loaded.load(saved);
        assertEquals("fibi", loaded.getPetTypeId());
        assertTrue(loaded.isOwnedBy(owner));
    }

    @Test
    void playerSettingsSurviveASaveAndReloadAndBadEntriesAreDropped() {
        ServerPlayer player = host.player("Keeper");
        PetSettings settings = new PetSettings();
        settings.selectedPetId = "fibi";
        settings.lostSound = false;
        PetSettingsManager.save(player, settings);
        // The saved file gets two extra entries, one with no id and one with only an id, before
        // the data is reloaded.
        host.level.m_8895_().save();
        CompoundTag file = host.level.m_8895_().files().get("pet2d_player_settings");
        ListTag players = file.m_128437_("players", 10);
        CompoundTag noId = new CompoundTag();
        noId.m_128359_("selectedPetId", "fibi");
        players.add(noId);
        CompoundTag idOnly = new CompoundTag();
        ServerPlayer bare = host.player("Bare");
        idOnly.m_128362_("id", bare.m_20148_());
        players.add(idOnly);
        host.level.m_8895_().reload();

        // Reload returns the saved settings, another ServerLevel of the same server reads the
        // same, and the id-only entry gives default settings.
        assertEquals(settings, PetSettingsManager.get(host.level, player.m_20148_()));
        // Settings are the server's: another dimension reads the same.
        assertEquals(settings, PetSettingsManager.get(new ServerLevel(host.server), player.m_20148_()));
        assertEquals(new PetSettings(), PetSettingsManager.get(host.level, bare.m_20148_()));
        // After m_77762_ and another save, the file holds exactly as many entries as m_7176_
        // writes, and none lacks an id, so the entry without one is dropped.
        PetPlayerSettingsData.get(host.level).m_77762_();
        host.level.m_8895_().save();
        int entries = host.level.m_8895_().files().get("pet2d_player_settings").m_128437_("players", 10).size();
        assertEquals(PetPlayerSettingsData.get(host.level).m_7176_(new CompoundTag()).m_128437_("players", 10).size(), entries);
        assertFalse(host.level.m_8895_().files().get("pet2d_player_settings").m_128437_("players", 10).stream()
                .anyMatch(t -> !((CompoundTag) t).m_128403_("id")));
    }
}
