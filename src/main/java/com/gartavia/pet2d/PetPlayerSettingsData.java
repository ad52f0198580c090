package com.gartavia.pet2d;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists pet preferences per player inside the overworld's data storage, so every dimension
 * reads the same settings.
 */
public final class PetPlayerSettingsData extends SavedData {
    private static final String FILE_ID = "pet2d_player_settings";
    /**
     * Values are private copies. get and put both copy, so outside edits never reach the map
     * without a put, and put is what marks the data dirty.
     */
    private final Map<UUID, PetSettings> byPlayer = new HashMap<>();

    public static PetPlayerSettingsData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(PetPlayerSettingsData::load, PetPlayerSettingsData::new, FILE_ID);
    }

    /**
     * Returns the stored pet settings for a player, defaulting to fresh settings.
     */
    public PetSettings get(UUID playerId) {
        // An unknown player gets fresh defaults. These are not stored until put is called.
        return byPlayer.getOrDefault(playerId, new PetSettings()).copy();
    }

    /**
     * Saves settings for a player and marks the data dirty for persistence.
     */
    public void put(UUID playerId, PetSettings settings) {
        byPlayer.put(playerId, settings.copy());
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag players = new ListTag();
        for (Map.Entry<UUID, PetSettings> entry : byPlayer.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("id", entry.getKey());
            entry.getValue().write(playerTag);
            players.add(playerTag);
        }
        tag.m_128365_("players", players);
        return tag;
    }

    private static PetPlayerSettingsData load(CompoundTag tag) {
        PetPlayerSettingsData data = new PetPlayerSettingsData();
        // 10 is the NBT compound type, so list entries of any other type are skipped.
        ListTag players = tag.m_128437_("players", 10);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag playerTag = players.m_128728_(i);
            // Entries that fail the id check are dropped. They vanish on the next save because
            // only the map is written.
            if (playerTag.m_128403_("id")) {
                data.byPlayer.put(playerTag.m_128342_("id"), PetSettings.read(playerTag));
            }
        }
        return data;
    }
}
