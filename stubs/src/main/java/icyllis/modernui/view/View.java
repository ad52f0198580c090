// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.view;

import icyllis.modernui.core.Context;
import icyllis.modernui.graphics.drawable.Drawable;

public class View {
    public static final int TEXT_ALIGNMENT_CENTER = 4;
    private final Context context;
    private ViewGroup.LayoutParams layoutParams;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Drawable background;
    private boolean enabled = true;
    private int textAlignment;
    private OnClickListener onClickListener;
    private OnHoverListener onHoverListener;
    private int measuredWidth;
    private int measuredHeight;

    public View(Context context) {
        this.context = context;
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnHoverListener(OnHoverListener listener) {
        onHoverListener = listener;
    }

    /** A click: only an enabled view with a listener takes it. */
    public boolean performClick() {
        // A disabled view refuses the click here, whereas Modern UI, like Android, calls the
        // listener in performClick regardless and checks enabled only when handling touches.
        if (!enabled || onClickListener == null) {
            return false;
        }
        onClickListener.onClick(this);
        return true;
    }

    public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a wanted size of 0, a plain view here measures 0 under AT_MOST and UNSPECIFIED,
        // where Modern UI's View takes the spec's size under AT_MOST and its suggested minimum
        // under UNSPECIFIED.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    protected final void setMeasuredDimension(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    /** EXACTLY gives the spec's size, AT_MOST the wanted size up to it, UNSPECIFIED the wanted size. */
    public static int resolveSize(int size, int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        return switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY -> specSize;
            case MeasureSpec.AT_MOST -> Math.min(size, specSize);
            default -> size;
        };
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(View v);
    }

    @FunctionalInterface
    public interface OnHoverListener {
        boolean onHover(View v, MotionEvent event);
    }
}
