// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.widget;

import icyllis.modernui.core.Context;

public class Button extends TextView {
    public Button(Context context) {
        super(context);
    }
}
