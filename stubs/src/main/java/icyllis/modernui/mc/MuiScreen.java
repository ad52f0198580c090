// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.mc;

import icyllis.modernui.fragment.Fragment;

public interface MuiScreen {
    Fragment getFragment();
}
