// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.mc;

import icyllis.modernui.core.Context;
import icyllis.modernui.fragment.Fragment;
import icyllis.modernui.view.MeasureSpec;
import icyllis.modernui.widget.FrameLayout;

import net.minecraft.class_437;
import net.minecraft.client.gui.screens.Screen;

public final class MuiModApi {
    private static final MuiModApi INSTANCE = new MuiModApi();

    public static MuiModApi get() {
        return INSTANCE;
    }

    /** A screen that shows the fragment: its view is created when the screen opens, destroyed when it closes. */
    public Screen createScreen(Fragment fragment, ScreenCallback callback, class_437 previous, CharSequence title) {
        // The callback and the previous screen are ignored here, while Modern UI's screen takes
        // both into account.
        return new FragmentScreen(fragment, title.toString());
    }

    private static final class FragmentScreen extends Screen implements MuiScreen {
        private final Fragment fragment;

        FragmentScreen(Fragment fragment, String title) {
            super(title);
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void added() {
            Context context = new Context();
            FrameLayout root = new FrameLayout(context);
            fragment.create(context, root);
            // The root is measured once at a fixed 854 by 480, not at the window's size as in
            // Modern UI.
            root.measure(MeasureSpec.makeMeasureSpec(854, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        }

        @Override
        public void removed() {
            fragment.destroy();
        }
    }
}
