// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.resources;

/** Names a registry; the host looks the registry up with {@code Registry.of}. */
public record ResourceKey<T>(ResourceLocation location) {
}
