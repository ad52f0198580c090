// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.view;

/** A size and a mode packed in one int: the mode in the top two bits. */
public final class MeasureSpec {
    private static final int MODE_MASK = 0x3 << 30;
    public static final int UNSPECIFIED = 0;
    public static final int EXACTLY = 1 << 30;
    public static final int AT_MOST = 2 << 30;

    private MeasureSpec() {
    }

    public static int makeMeasureSpec(int size, int mode) {
        return (size & ~MODE_MASK) | (mode & MODE_MASK);
    }

    public static int getMode(int measureSpec) {
        return measureSpec & MODE_MASK;
    }

    public static int getSize(int measureSpec) {
        return measureSpec & ~MODE_MASK;
    }
}
