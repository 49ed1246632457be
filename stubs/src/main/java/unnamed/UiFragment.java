// Stands in for androidx.fragment.app.Fragment (an AAR only): a piece of an activity kept by its fragment manager.
package unnamed;

import android.app.Activity;

public class UiFragment {
    public UiFragmentManager manager;
    public String tag;

    public Activity getActivity() {
        return manager == null ? null : manager.host;
    }

    /** Called once the fragment manager has added the fragment. */
    public void onAdded() {
    }
}
