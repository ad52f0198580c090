/*
 * Keeps the registered pet types keyed by id, in registration order. init builds the two pet
 * types, and register queues one sound event per PetSound for each of them with the given deferred
 * register. It binds each supplier into the definition before storing it. get, normalizeId, all
 * and find read only what init has stored, so they must run after it. An unknown id falls back to
 * the default pet in get and normalizeId but gives an empty result in find.
 */
package com.gartavia.pet2d.pet;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class PetTypes {

    public static final String DEFAULT_ID = "doro";
    public static final String PERMISSION_PREFIX = "pet2d.pet.";

    /**
     * Insertion order is doro then fibi, which is the order all() and
     * PetPermissions.accessiblePetIds follow.
     */
    private static final Map<String, PetDefinition> BY_ID = new LinkedHashMap<>();

    private PetTypes() {
    }

    public static void init(@Nonnull DeferredRegister<SoundEvent> soundEvents) {
        register(PetDefinition.builder(DEFAULT_ID)
                .animation(PetAnimation.IDLE, 4, 4)
                .animation(PetAnimation.WALK, 6, 3)
                .animation(PetAnimation.JUMP, 6, 2)
                .animation(PetAnimation.HEADPAT, 11, 2)
                .animation(PetAnimation.EAT, 13, 2)
                .build(), soundEvents);

        register(PetDefinition.builder("fibi")
                .animation(PetAnimation.IDLE, 10, 2, true)
                .animation(PetAnimation.WALK, 8, 3)
                .animation(PetAnimation.JUMP, 11, 2)
                .animation(PetAnimation.HEADPAT, 14, 2)
                .animation(PetAnimation.EAT, 7, 2, true)
                .build(), soundEvents);
    }

    @Nonnull
    public static PetDefinition get(@Nonnull String id) {
        return BY_ID.getOrDefault(id, BY_ID.get(DEFAULT_ID));
    }

    @Nonnull
    public static String normalizeId(@Nonnull String id) {
        return BY_ID.containsKey(id) ? id : DEFAULT_ID;
    }

    @Nonnull
    public static Collection<PetDefinition> all() {
        // Returns a live view of the map's values rather than a copy.
        return BY_ID.values();
    }

    @Nonnull
    public static Optional<PetDefinition> find(@Nonnull String id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    private static void register(@Nonnull PetDefinition definition, @Nonnull DeferredRegister<SoundEvent> soundEvents) {
        for (PetDefinition.PetSound sound : PetDefinition.PetSound.values()) {
            ResourceLocation eventId = sound.eventId(definition.getId());
            // Registers under the event id's path, e.g. "fibi.eat", with a factory that builds the
            // SoundEvent from the full id when the register resolves it.
            RegistrySupplier<SoundEvent> supplier = soundEvents.register(eventId.m_135815_(), () -> SoundEvent.m_262824_(eventId));
            definition.bindSound(sound, supplier);
        }
        // Registering an id that already exists replaces the stored definition.
        BY_ID.put(definition.getId(), definition);
    }
}
