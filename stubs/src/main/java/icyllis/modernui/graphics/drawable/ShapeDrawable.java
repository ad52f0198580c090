// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.graphics.drawable;

/**
 * Only stores the shape, colours and sizes and draws nothing, unlike Modern UI's ShapeDrawable.
 */
public class ShapeDrawable extends Drawable {
    public static final int RECTANGLE = 0;
    private int shape;
    private int color;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
    }
}
