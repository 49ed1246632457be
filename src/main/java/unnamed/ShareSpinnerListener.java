/*
 * Handles spinner selection events for ShareActivity; target is cast to ShareActivity in both
 * branches, so it must be one. Kind 0 turns a position into a picker mode. Kind 1 saves the chosen
 * project's id in shared preferences and then refreshes the send button. Any other kind does
 * nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.app.util.Project;

/**
 * One listener class serves both spinners of ShareActivity: kind 0 the priority, kind 1 the
 * project.
 */
public final class ShareSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ShareSpinnerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void handleFirstSelection(AdapterView<?> adapterView) {
    }

    private void handleSecondSelection(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions without a mapping keep mode 0. So position 0 gives 2, 1 gives 1, 3 gives -1,
        // and 2 or anything from 4 up gives 0.
        int mode = 0;
        switch (this.kind) {
            case 0:
                ShareActivity shareActivity = (ShareActivity) this.target;
                if (i == 0) {
                    mode = 2;
                } else if (i == 1) {
                    mode = 1;
                } else if (i == 3) {
                    mode = -1;
                }
                shareActivity.setPickerMode(mode);
                return;
            case 1:
                ShareActivity shareActivity2 = (ShareActivity) this.target;
                // Reads the item from the activity's spinner instead of using position i. If it is
                // null or not a Project, nothing is saved.
                Object selectedItem = shareActivity2.getSpinner().getSelectedItem();
                Project project = selectedItem instanceof Project ? (Project) selectedItem : null;
                if (project != null) {
                    String key = project.getOid();
                    if (key != null) {
                        SharedPreferences.Editor editor = PrefsUtils.getPrefs(shareActivity2).edit();
                        // The project id is stored under the key qLstPrj, so a later read of that
                        // key returns the last chosen project.
                        editor.putString("qLstPrj", key);
                        // apply commits in the background and does not block the UI thread.
                        editor.apply();
                    }
                }
                // Runs whether or not an id was saved, so the send button also updates when the
                // selection is not a valid project.
                shareActivity2.updateSendButton();
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((ShareActivity) this.target).updateSendButton();
                break;
        }
    }
}
