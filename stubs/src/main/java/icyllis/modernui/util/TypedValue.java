// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.util;

public final class TypedValue {
    public static final int COMPLEX_UNIT_PX = 0;

    private TypedValue() {
    }
}
