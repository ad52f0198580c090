// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.fragment;

import icyllis.modernui.core.Context;
import icyllis.modernui.util.DataSet;
import icyllis.modernui.view.LayoutInflater;
import icyllis.modernui.view.View;
import icyllis.modernui.view.ViewGroup;

/**
 * Only onDestroy is called here, unlike Modern UI, whose fragment manager also calls onDestroyView
 * and onDetach around it.
 */
public class Fragment {
    private Context context;
    private View view;

    public final Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public View getView() {
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, DataSet savedInstanceState) {
        return null;
    }

    public void onDestroy() {
    }

    /** Attaches the fragment and puts the view it creates into container. */
    public final void create(Context context, ViewGroup container) {
        this.context = context;
        view = onCreateView(new LayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
    }

    public final void destroy() {
        onDestroy();
        view = null;
        context = null;
    }
}
