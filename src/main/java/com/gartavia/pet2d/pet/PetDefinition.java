/*
 * Describes one pet type, deriving its texture locations, permission node and sound event ids from
 * the id alone. A Builder collects frame timing per animation, and build turns it into a
 * definition that has a texture and a spec for every PetAnimation. Sounds start unbound and are
 * filled in through bindSound, which PetTypes.register does for each PetSound; until then sound()
 * throws for that sound.
 */
package com.gartavia.pet2d.pet;

import com.gartavia.pet2d.Pet2D;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class PetDefinition {

    public enum PetSound {
        TP("tp"),
        IDLE("idle"),
        WALK("walk"),
        JUMP("jump"),
        KNOCK("knock"),
        HEADPAT("headpat"),
        EAT("eat");

        private final String id;

        PetSound(String id) {
            this.id = id;
        }

        @Nonnull
        public String getId() {
            return id;
        }

        @Nonnull
        public ResourceLocation eventId(@Nonnull String petId) {
            // The event id lives in the mod namespace with path "<petId>.<sound id>", e.g.
            // "doro.tp" for the default pet's TP sound.
            return new ResourceLocation(Pet2D.MODID, petId + "." + id);
        }
    }

    private final String id;
    /**
     * The constructor fills this map and the next one for every constant, so texture and
     * animationSpec return a value for any non-null key.
     */
    private final EnumMap<PetAnimation, ResourceLocation> textures = new EnumMap<>(PetAnimation.class);
    private final EnumMap<PetAnimation, PetAnimationSpec> animations = new EnumMap<>(PetAnimation.class);
    private final EnumMap<PetSound, RegistrySupplier<SoundEvent>> sounds = new EnumMap<>(PetSound.class);

    private PetDefinition(@Nonnull String id, @Nonnull Map<PetAnimation, PetAnimationSpec> animationSpecs) {
        this.id = id;

        for (PetAnimation animation : PetAnimation.values()) {
            textures.put(animation, texture(id, animation));
            // Any animation the builder did not set falls back to SINGLE_FRAME: one frame, zero
            // ticks per frame.
            animations.put(animation, animationSpecs.getOrDefault(animation, PetAnimationSpec.SINGLE_FRAME));
        }

        for (PetSound sound : PetSound.values()) {
            // The explicit null placeholder makes sound() throw until a supplier is bound.
            sounds.put(sound, null);
        }
    }

    @Nonnull
    public static Builder builder(@Nonnull String id) {
        return new Builder(id);
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public String permission() {
        // For example, "fibi" gives "pet2d.pet.fibi", the node PetPermissions checks.
        return PetTypes.PERMISSION_PREFIX + id;
    }

    @Nonnull
    public ResourceLocation texture(@Nonnull PetAnimation animation) {
        return textures.get(animation);
    }

    @Nonnull
    public PetAnimationSpec animationSpec(@Nonnull PetAnimation animation) {
        return animations.get(animation);
    }

    @Nonnull
    public RegistrySupplier<SoundEvent> sound(@Nonnull PetSound sound) {
        RegistrySupplier<SoundEvent> event = sounds.get(sound);
        if (event == null) {
            throw new IllegalStateException("Sound not registered for pet " + id + ": " + sound);
        }
        return event;
    }

    /**
     * Package-private so only the pet package binds sounds; binding the same sound again replaces
     * the earlier supplier.
     */
    void bindSound(@Nonnull PetSound sound, @Nonnull RegistrySupplier<SoundEvent> supplier) {
        sounds.put(sound, supplier);
    }

    @Nonnull
    private static ResourceLocation texture(@Nonnull String petId, @Nonnull PetAnimation animation) {
        // The default pet's WALK animation resolves to textures/pets/doro/walk.png in the mod
        // namespace.
        return new ResourceLocation(Pet2D.MODID, "textures/pets/" + petId + "/" + animation.getId() + ".png");
    }

    public static final class Builder {
        private final String id;
        private final EnumMap<PetAnimation, PetAnimationSpec> animations = new EnumMap<>(PetAnimation.class);

        private Builder(@Nonnull String id) {
            this.id = id;
        }

        @Nonnull
        public Builder animation(@Nonnull PetAnimation animation, int frameCount, int ticksPerFrame) {
            return animation(animation, frameCount, ticksPerFrame, false);
        }

        @Nonnull
        public Builder animation(@Nonnull PetAnimation animation, int frameCount, int ticksPerFrame, boolean pingPong) {
            // Setting the same animation twice keeps only the last spec.
            animations.put(animation, new PetAnimationSpec(frameCount, ticksPerFrame, pingPong));
            return this;
        }

        @Nonnull
        public PetDefinition build() {
            // The constructor copies the specs into its own map, so later builder calls do not
            // change an already built definition.
            return new PetDefinition(id, animations);
        }
    }
}
