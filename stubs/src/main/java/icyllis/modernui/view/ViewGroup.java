// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.view;

import icyllis.modernui.core.Context;

import java.util.ArrayList;
import java.util.List;

/** Children with layout params; measures them inside its padding and wraps the largest. */
public abstract class ViewGroup extends View {
    private final List<View> children = new ArrayList<>();

    protected ViewGroup(Context context) {
        super(context);
    }

    public void addView(View child) {
        // Every group gives a child without params WRAP_CONTENT both ways, where Modern UI's
        // FrameLayout defaults to MATCH_PARENT both ways and a vertical LinearLayout to
        // MATCH_PARENT width.
        addView(child, child.getLayoutParams() != null ? child.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This does not throw when the child already has a parent, unlike Modern UI, so one view can
     * end up in two groups here.
     */
    public void addView(View child, LayoutParams params) {
        child.setLayoutParams(params);
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public View getChildAt(int index) {
        return children.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (View child : children) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    protected void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = child.getLayoutParams();
        child.measure(childSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                childSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
    }

    private static int childSpec(int spec, int padding, int childDimension) {
        int size = Math.max(0, MeasureSpec.getSize(spec) - padding);
        int mode = MeasureSpec.getMode(spec);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, childDimension == LayoutParams.MATCH_PARENT ? mode : MeasureSpec.AT_MOST);
    }

    public static class LayoutParams {
        public static final int MATCH_PARENT = -1;
        public static final int WRAP_CONTENT = -2;
        public int width;
        public int height;

        public LayoutParams(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
