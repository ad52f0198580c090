// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
