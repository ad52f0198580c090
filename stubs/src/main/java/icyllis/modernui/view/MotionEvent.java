// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.view;

public class MotionEvent {
    public static final int ACTION_HOVER_ENTER = 9;
    public static final int ACTION_HOVER_EXIT = 10;
    private final int action;

    public MotionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
