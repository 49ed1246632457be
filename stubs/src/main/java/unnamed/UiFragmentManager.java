// Stands in for androidx.fragment.app.FragmentManager (an AAR only): keeps an activity's fragments by tag.
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public final class UiFragmentManager {
    public final Activity host;
    public final ArrayList<UiFragment> fragments = new ArrayList<>();

    public UiFragmentManager(Activity host) {
        this.host = host;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public UiFragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(fragments.get(i).tag)) return fragments.get(i);
        }
        return null;
    }

    public void add(UiFragment fragment, String tag) {
        fragment.manager = this;
        fragment.tag = tag;
        // A fragment that is already added is added again, whereas FragmentManager throws
        // IllegalStateException.
        fragments.add(fragment);
        fragment.onAdded();
    }

    public void remove(UiFragment fragment) {
        fragments.remove(fragment);
    }
}
