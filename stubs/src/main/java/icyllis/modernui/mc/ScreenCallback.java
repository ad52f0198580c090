// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.mc;

public interface ScreenCallback {
    boolean isPauseScreen();

    boolean hasDefaultBackground();
}
