// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.world.entity.ai.goal;

/** Goals are only held: the stand-in runs no AI. */
public abstract class Goal {
}
