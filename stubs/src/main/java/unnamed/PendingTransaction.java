// Stands in for androidx.fragment.app.BackStackRecord (FragmentTransaction, an AAR only): collects add operations
// and runs them on the main thread after commit, as FragmentManager does.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class PendingTransaction {
    private final UiFragmentManager manager;
    private final ArrayList<UiFragment> added = new ArrayList<>();
    private final ArrayList<String> tags = new ArrayList<>();
    public boolean reorderingAllowed;

    public PendingTransaction(UiFragmentManager manager) {
        this.manager = manager;
    }

    /** opcmd 1 is an add, the only op the app makes; containerViewId 0: no view in the layout (a dialog). */
    public void doAddOp(int containerViewId, UiFragment fragment, String tag, int opcmd) {
        // The containerViewId and opcmd arguments are ignored, and BackStackRecord's checks on the
        // fragment class, tag and container are not made.
        added.add(fragment);
        tags.add(tag);
    }

    public int commit() {
        // A second commit posts the adds again, whereas FragmentTransaction throws
        // IllegalStateException.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < added.size(); i++) manager.add(added.get(i), tags.get(i));
        });
        return -1;
    }
}
