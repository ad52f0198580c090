// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");

    private ParticleTypes() {
    }
}
