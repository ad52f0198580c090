// Stand-in for Architectury, written for pet2d's calls.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries are created and put into the registry under modid:name when register() runs. */
public final class DeferredRegister<T> {
    private record Entry<T>(RegistrySupplier<T> holder, Supplier<? extends T> factory) {
    }

    private final String modId;
    private final Registry<T> registry;
    private final Map<ResourceLocation, Entry<T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(String modId, Registry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, Registry.of(key));
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> factory) {
        ResourceLocation id = new ResourceLocation(modId, name);
        RegistrySupplier<R> holder = new RegistrySupplier<>(id);
        Entry<T> entry = new Entry<>((RegistrySupplier<T>) holder, factory);
        entries.put(id, entry);
        if (registered) {
            create(id, entry);
        }
        return holder;
    }

    public void register() {
        if (registered) {
            throw new IllegalStateException("Already registered: " + modId);
        }
        registered = true;
        entries.forEach(this::create);
    }

    private void create(ResourceLocation id, Entry<T> entry) {
        T value = entry.factory().get();
        registry.register(id, value);
        entry.holder().set(value);
    }
}
