// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public final class Registries {
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "entity_type"));
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "sound_event"));

    private Registries() {
    }
}
