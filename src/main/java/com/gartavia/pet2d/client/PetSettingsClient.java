/*
 * Keeps the client's pet settings and the set of pet ids the player may use. apply replaces both
 * together, then hands settings.copy() to at most one listener. Accessibility checks look in the
 * id set first and, in singleplayer, fall back to any pet type PetTypes knows.
 */
package com.gartavia.pet2d.client;

import com.gartavia.pet2d.PetSettings;
import com.gartavia.pet2d.pet.PetTypes;

import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class PetSettingsClient {
    /**
     * Only one listener is kept; setListener replaces it, and null removes it.
     */
    @Nullable private static Consumer<PetSettings> listener;

    private PetSettingsClient() {
    }

    public static PetSettings get() {
        return settings.copy();
    }

    @Nonnull
    public static Set<String> getAccessiblePetIds() {
        return accessiblePetIds;
    }

    public static void apply(@Nonnull PetSettings next, @Nonnull Set<String> accessible) {
        settings = next.copy();
        // Set.copyOf gives an unmodifiable snapshot, so later changes to the caller's set have no
        // effect here; a null element throws NullPointerException.
        accessiblePetIds = Set.copyOf(accessible);
        notifyListener();
    }

    public static void setListener(@Nullable Consumer<PetSettings> next) {
        listener = next;
        // A newly set listener is called at once with the current settings instead of waiting for
        // the next apply.
        if (listener != null) {
            notifyListener();
        }
    }

    public static boolean isAccessible(@Nonnull String petId) {
        String normalized = PetTypes.normalizeId(petId);
        if (accessiblePetIds.contains(normalized)) {
            return true;
        }
        // In singleplayer every known pet type counts as accessible.
        if (isSingleplayerClient()) {
            return PetTypes.find(normalized).isPresent();
        }
        return false;
    }

    public static boolean hasAnyAccessible() {
        if (!accessiblePetIds.isEmpty()) {
            return true;
        }
        if (isSingleplayerClient()) {
            return PetTypes.all().iterator().hasNext();
        }
        return false;
    }

    private static void notifyListener() {
        if (listener != null) {
            listener.accept(settings.copy());
        }
    }

    private static boolean isSingleplayerClient() {
        return Minecraft.m_91087_().m_91091_();
    }

    /**
     * These are initialized during class initialization, before any of the static methods above
     * can run.
     */
    private static PetSettings settings = new PetSettings();
    private static Set<String> accessiblePetIds = Set.of();
}
