/*
 * Ties the title field to the state of ShareActivity's send button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import io.zaldatro.app.activity.ShareActivity;

/**
 * Refreshes the send button whenever the title changes.
 */
public final class ShareTextWatcher implements TextWatcher {
    public final ShareActivity activity;

    public ShareTextWatcher(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, whether typed or set in code.
        activity.updateSendButton();
    }
}
