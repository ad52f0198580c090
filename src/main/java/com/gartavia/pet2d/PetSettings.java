package com.gartavia.pet2d;

import com.gartavia.pet2d.pet.PetTypes;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Stores per-player pet preferences that are synced to clients.
 */
public final class PetSettings {
    public String selectedPetId = PetTypes.DEFAULT_ID;
    /**
     * Defaults to false, so a new player's pet is dismissed on join until auto-spawn is turned on.
     */
    public boolean autoSpawn;
    public boolean lostSound = true;
    public boolean followOwner = true;

    /**
     * Creates a defensive copy to avoid shared mutable state.
     */
    public PetSettings copy() {
        // Every field must be copied here, and also added to equals, hashCode and all four
        // read/write methods.
        PetSettings copy = new PetSettings();
        copy.selectedPetId = selectedPetId;
        copy.autoSpawn = autoSpawn;
        copy.lostSound = lostSound;
        copy.followOwner = followOwner;
        return copy;
    }

    /**
     * Serializes settings into a packet buffer for client sync.
     */
    public void write(FriendlyByteBuf buf) {
        // The buffer layout is fixed: id, autoSpawn, lostSound, followOwner. read(FriendlyByteBuf)
        // must use the same order.
        buf.m_130070_(PetTypes.normalizeId(selectedPetId));
        buf.writeBoolean(autoSpawn);
        buf.writeBoolean(lostSound);
        buf.writeBoolean(followOwner);
    }

    /**
     * Deserializes settings from a packet buffer.
     */
    public static PetSettings read(FriendlyByteBuf buf) {
        PetSettings settings = new PetSettings();
        // Must mirror the write order exactly. A mismatch shifts every later field.
        settings.selectedPetId = PetTypes.normalizeId(buf.m_130277_());
        settings.autoSpawn = buf.readBoolean();
        settings.lostSound = buf.readBoolean();
        settings.followOwner = buf.readBoolean();
        return settings;
    }

    /**
     * Serializes settings into NBT for world persistence.
     */
    public void write(CompoundTag tag) {
        // These keys share a compound with the player "id" written by PetPlayerSettingsData.
        tag.m_128359_("selectedPetId", PetTypes.normalizeId(selectedPetId));
        tag.m_128379_("autoSpawn", autoSpawn);
        tag.m_128379_("lostSound", lostSound);
        tag.m_128379_("followOwner", followOwner);
    }

    /**
     * Deserializes settings from NBT, tolerating missing fields.
     */
    public static PetSettings read(CompoundTag tag) {
        // A null or empty tag gives all defaults.
        if (tag == null || tag.m_128456_()) {
            return new PetSettings();
        }
        PetSettings settings = new PetSettings();
        // 8 is the NBT string type and 1 the byte type that booleans use. A missing or wrongly
        // typed key keeps its default.
        if (tag.m_128425_("selectedPetId", 8)) {
            settings.selectedPetId = PetTypes.normalizeId(tag.m_128461_("selectedPetId"));
        }
        if (tag.m_128425_("autoSpawn", 1)) {
            settings.autoSpawn = tag.m_128471_("autoSpawn");
        }
        if (tag.m_128425_("lostSound", 1)) {
            settings.lostSound = tag.m_128471_("lostSound");
        }
        if (tag.m_128425_("followOwner", 1)) {
            settings.followOwner = tag.m_128471_("followOwner");
        }
        return settings;
    }

    /**
     * Compares the stored values with another settings object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PetSettings other)) {
            return false;
        }
        // Pet2D uses this to decide whether enforcement changed anything, so any new field must be
        // compared here.
        return Objects.equals(selectedPetId, other.selectedPetId)
                && autoSpawn == other.autoSpawn
                && lostSound == other.lostSound
                && followOwner == other.followOwner;
    }

    /**
     * Generates a hash for use in collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(selectedPetId, autoSpawn, lostSound, followOwner);
    }
}
