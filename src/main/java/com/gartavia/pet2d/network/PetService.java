/*
 * Spawns and removes a player's sprite pets on the server. spawnPetFor checks the player's
 * settings and permission, skips spawning when an owned pet is already found, and otherwise
 * creates, configures and adds a new one. dismissPetsFor removes every owned pet it finds, with no
 * settings or permission check. Both methods find pets with the same isOwnedBy filter over the
 * 128.0 query, so a pet that query does not return is neither counted nor removed.
 */
package com.gartavia.pet2d.network;

import com.gartavia.pet2d.Pet2D;
import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.PetSettingsManager;
import com.gartavia.pet2d.PetSpriteEntity;
import com.gartavia.pet2d.permissions.PetPermissions;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PetService {
    private PetService() {
    }

    /**
     * Спавнит спрайт-питомца на 1.5 блока выше игрока, если автоспавн включён,
     * выбранный питомец разрешён и в радиусе 128 блоков ещё нет питомца этого игрока.
     */
    public static void spawnPetFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        PetSettings settings = PetSettingsManager.get(level, player.m_20148_());
        if (!settings.autoSpawn || !PetPermissions.hasPetPermission(player, settings.selectedPetId)) {
            return;
        }

        List<PetSpriteEntity> existing = level.m_6443_(
                PetSpriteEntity.class,
                player.m_20191_().m_82400_(128.0),
                pet -> pet.isOwnedBy(player)
        );
        if (!existing.isEmpty()) {
            return;
        }

        PetSpriteEntity pet = Pet2D.PET_SPRITE.get().m_20615_(level);
        // A null result from m_20615_ ends the call without spawning.
        if (pet == null) {
            return;
        }

        pet.setOwner(player);
        pet.setPetTypeId(PetSettingsManager.get(player.m_284548_(), player.m_20148_()).selectedPetId);
        pet.m_7678_(
                player.m_20185_(),
                player.m_20186_() + 1.5D,
                player.m_20189_(),
                0.0F,
                0.0F
        );
        // Settings are applied after the owner, type id and position are set, and before m_7967_.
        PetSettingsManager.applyToPet(pet, player.m_284548_(), player.m_20148_());
        level.m_7967_(pet);
    }

    public static void dismissPetsFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        List<PetSpriteEntity> pets = level.m_6443_(
                PetSpriteEntity.class,
                player.m_20191_().m_82400_(128.0),
                pet -> pet.isOwnedBy(player)
        );

        for (PetSpriteEntity pet : pets) {
            pet.m_146870_();
        }

    }
}
