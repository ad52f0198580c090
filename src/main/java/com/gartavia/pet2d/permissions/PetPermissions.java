/*
 * Decides which pet types a player may use and corrects stored pet settings to match. Each check
 * asks the LuckPerms platform for the pet's node, built from PetTypes.PERMISSION_PREFIX and the
 * pet id. When the player's server is non-null and m_129792_ returns true, every check passes
 * without asking LuckPerms. accessiblePetIds runs that check over every registered type in
 * registration order, and enforce uses the result to rewrite a copy of the settings.
 */
package com.gartavia.pet2d.permissions;

import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.handlers.luckperms.LuckPermsPlatform;
import com.gartavia.pet2d.pet.PetDefinition;
import com.gartavia.pet2d.pet.PetTypes;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PetPermissions {

    public static final String PERMISSION_PREFIX = PetTypes.PERMISSION_PREFIX;

    private PetPermissions() {
    }

    @Nonnull
    public static String permissionNode(@Nonnull PetDefinition definition) {
        // The node is the prefix plus the id, e.g. "pet2d.pet.doro" for the default pet.
        return definition.permission();
    }

    public static boolean hasPetPermission(@Nonnull ServerPlayer player, @Nonnull PetDefinition definition) {
        MinecraftServer server = player.f_8924_;
        if (server != null && server.m_129792_()) {
            return true;
        }

        String node = permissionNode(definition);
        if (node.isBlank()) {
            return false;
        }

        try {
            // Any failure inside the LuckPerms call, even an Error, counts as denied.
            return LuckPermsPlatform.hasPermission(player, node);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * An id that is not registered gives false; there is no fallback to the default pet here.
     */
    public static boolean hasPetPermission(@Nonnull ServerPlayer player, @Nonnull String petId) {
        return PetTypes.find(petId)
                .map(definition -> hasPetPermission(player, definition))
                .orElse(false);
    }

    @Nonnull
    public static Set<String> accessiblePetIds(@Nonnull ServerPlayer player) {
        // A LinkedHashSet keeps the PetTypes registration order, so enforce's fallback pick is the
        // earliest registered pet the player may use.
        Set<String> out = new LinkedHashSet<>();
        for (PetDefinition definition : PetTypes.all()) {
            if (hasPetPermission(player, definition)) {
                out.add(definition.getId());
            }
        }
        return out;
    }

    @Nonnull
    public static PetSettings enforce(@Nonnull ServerPlayer player, @Nonnull PetSettings settings) {
        Set<String> accessible = accessiblePetIds(player);
        // Works on a copy, so the caller's settings are left unchanged.
        PetSettings result = settings.copy();

        // With no accessible pet, the selection is kept but auto-spawn is turned off.
        if (accessible.isEmpty()) {
            result.autoSpawn = false;
            return result;
        }

        // An unregistered selected id normalizes to the default id, so it is kept whenever the
        // default pet is accessible.
        if (!accessible.contains(PetTypes.normalizeId(result.selectedPetId))) {
            result.selectedPetId = accessible.iterator().next();
        }

        if (result.autoSpawn && !accessible.contains(PetTypes.normalizeId(result.selectedPetId))) {
            result.autoSpawn = false;
        }

        return result;
    }
}
