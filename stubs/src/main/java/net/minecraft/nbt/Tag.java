// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.nbt;

/** An NBT value; getId is its NBT type id (1 byte, 8 string, 9 list, 10 compound, 11 int array). */
public interface Tag {
    byte getId();
}
