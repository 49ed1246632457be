/*
 * The Consumer at the end of the leftover-uploads chain: it trims the stored list by what
 * PendingAttachments returned.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.function.Consumer;

import io.zaldatro.app.util.AppPrefs;

/**
 * Takes the uploads the server released off the stored leftover list and stores the rest
 * ("qUnDeletedAttas") for the next attempt.
 */
public final class ResultCallback implements Consumer<List> {
    public final List undeleted;
    public final AppPrefs appPrefs;
    public final Activity activity;

    public ResultCallback(List undeleted, AppPrefs appPrefs, Activity activity) {
        this.undeleted = undeleted;
        this.appPrefs = appPrefs;
        this.activity = activity;
    }

    @Override
    public void accept(List released) {
        // removeAll matches by equals, which works because the released items are the very objects
        // of this list; every matching entry goes, and an empty result leaves the list unchanged.
        undeleted.removeAll(released);
        // The trimmed list is stored again even when nothing was released.
        AppPrefs.saveUndeletedAttachments(activity, undeleted);
    }
}
