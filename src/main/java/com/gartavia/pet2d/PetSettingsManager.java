package com.gartavia.pet2d;

import com.gartavia.pet2d.network.PetNetwork;
import com.gartavia.pet2d.permissions.PetPermissions;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Provides access to saved pet settings and helpers for syncing/applying them.
 */
public final class PetSettingsManager {
    private PetSettingsManager() {
    }

    /**
     * Loads a player's pet settings from the server data store.
     */
    public static PetSettings get(ServerLevel level, UUID playerId) {
        // Returns a copy. Changes only persist through save.
        return PetPlayerSettingsData.get(level).get(playerId);
    }

    /**
     * Persists updated settings for a player.
     */
    public static void save(ServerPlayer player, PetSettings settings) {
        PetPlayerSettingsData.get(player.m_284548_()).put(player.m_20148_(), settings);
    }

    /**
     * Applies settings-dependent behavior to a spawned pet entity.
     */
    public static void applyToPet(PetSpriteEntity pet, ServerLevel level, UUID ownerId) {
        // Reads stored settings on every call. PetSpriteEntity calls this each server tick, so a
        // saved change takes effect on the next tick.
        PetSettings settings = get(level, ownerId);
        // The pet sits when it should not follow its owner.
        pet.m_21839_(!settings.followOwner);
    }

    /**
     * Sends the current settings snapshot to the client.
     */
    public static void sync(ServerPlayer player) {
        // Sends what is stored, not an unsaved copy. Callers must save before syncing.
        PetNetwork.sendSync(player, get(player.m_284548_(), player.m_20148_()), PetPermissions.accessiblePetIds(player));
    }
}
