package com.gartavia.pet2d;

import com.gartavia.pet2d.network.PetNetwork;
import com.gartavia.pet2d.network.PetService;
import com.gartavia.pet2d.permissions.PetPermissions;
import com.gartavia.pet2d.pet.PetTypes;
import com.mojang.logging.LogUtils;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.slf4j.Logger;

/**
 * Main mod entry point for initializing shared entity and event registrations.
 */
public final class Pet2D {
    public static final String MODID = "pet2d";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Deferred registers for the mod's entity types and sounds.
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(MODID, Registries.f_256939_);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(MODID, Registries.f_256840_);

    public static final RegistrySupplier<EntityType<PetSpriteEntity>> PET_SPRITE =
            ENTITY_TYPES.register("pet_sprite", () ->
                    EntityType.Builder.m_20704_(PetSpriteEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 1.2F)
                            .m_20702_(64)
                            .m_20712_(new ResourceLocation(MODID, "pet_sprite").toString())
            );

    private Pet2D() {
    }

    /**
     * Shared initialization of registries, attributes, network and events.
     */
    public static void init() {
        // PetTypes.init gets the sound register before SOUND_EVENTS.register() below, so any
        // sounds it adds are registered in the same pass.
        PetTypes.init(SOUND_EVENTS);
        // Register deferred entries with the active loader.
        ENTITY_TYPES.register();
        SOUND_EVENTS.register();
        // Bind attribute supplier for pet sprite spawning.
        EntityAttributeRegistry.register(PET_SPRITE, PetSpriteEntity::createAttributes);
        // Register network packets and listen for player joins to sync settings.
        PetNetwork.register();
        // Every join enforces permissions, syncs settings to the client, and then either spawns or
        // dismisses the pet.
        PlayerEvent.PLAYER_JOIN.register(Pet2D::onPlayerJoin);
        LOGGER.info("Initializing {}", MODID);
    }

    /**
     * The order matters: enforce, save, sync, then spawn or dismiss. sync re-reads stored
     * settings, so it only sees the enforced values because the save comes first.
     */
    private static void onPlayerJoin(ServerPlayer player) {
        PetSettings current = PetSettingsManager.get(player.m_284548_(), player.m_20148_());
        // Enforce pet permissions on join.
        PetSettings enforced = PetPermissions.enforce(player, current);
        // Saves only when enforcement changed something, so an unchanged join does not mark the
        // saved data dirty.
        if (!enforced.equals(current)) {
            PetSettingsManager.save(player, enforced);
        }
        PetSettingsManager.sync(player);
        // Uses the enforced settings, so a permission change can turn auto-spawn off even if the
        // stored value was on.
        if (!enforced.autoSpawn) {
            PetService.dismissPetsFor(player);
            return;
        }
        PetService.spawnPetFor(player);
    }
}
