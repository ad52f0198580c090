// Stand-in for Minecraft's client under its Fabric intermediary name, written for pet2d's calls.
package net.minecraft;

import net.minecraft.client.player.LocalPlayer;

/** The client as Fabric code sees it; net.minecraft.client.Minecraft is the same object. */
public abstract class class_310 {
    public LocalPlayer field_1724;
    public class_437 field_1755;

    public abstract class_1041 method_22683();

    public abstract void method_1507(class_437 screen);
}
