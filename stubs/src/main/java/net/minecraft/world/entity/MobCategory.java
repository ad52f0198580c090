// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
