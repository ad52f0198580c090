// Stand-in for Minecraft's Screen under its Fabric intermediary name, written for pet2d's calls.
package net.minecraft;

public abstract class class_437 {
}
