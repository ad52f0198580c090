// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
