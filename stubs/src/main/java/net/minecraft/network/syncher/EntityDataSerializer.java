// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
