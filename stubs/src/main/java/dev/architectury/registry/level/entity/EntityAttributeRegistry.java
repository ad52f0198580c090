// Stand-in for Architectury, written for pet2d's calls.
package dev.architectury.registry.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class EntityAttributeRegistry {
    private static final Map<Supplier<? extends EntityType<? extends LivingEntity>>, Supplier<AttributeSupplier.Builder>>
            BOUND = new LinkedHashMap<>();

    private EntityAttributeRegistry() {
    }

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type,
            Supplier<AttributeSupplier.Builder> attributes) {
        BOUND.put(type, attributes);
    }

    /** The attributes bound to a type, built as the game does when it creates the type's entities. */
    public static AttributeSupplier.Builder get(EntityType<?> type) {
        return BOUND.entrySet().stream().filter(e -> e.getKey().get() == type)
                .map(e -> e.getValue().get()).findFirst().orElse(null);
    }
}
