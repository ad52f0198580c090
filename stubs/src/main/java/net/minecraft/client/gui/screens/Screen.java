// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.class_437;

public abstract class Screen extends class_437 {
    private final String title;

    protected Screen(String title) {
        this.title = title;
    }

    /** Called when the client shows this screen. */
    public void added() {
    }

    /** Called when the client stops showing this screen. */
    public void removed() {
    }
}
