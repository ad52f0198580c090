// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL
}
