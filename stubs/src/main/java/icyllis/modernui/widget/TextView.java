// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.widget;

import icyllis.modernui.core.Context;
import icyllis.modernui.view.View;

public class TextView extends View {
    private CharSequence text = "";
    private float textSize;

    public TextView(Context context) {
        super(context);
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * The unit is ignored and the text never affects measuring, unlike Modern UI's TextView.
     */
    public void setTextSize(int unit, float size) {
        this.textSize = size;
    }
}
