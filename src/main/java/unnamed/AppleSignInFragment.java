/*
 * Builds the dialog from dialog_apple_sign_in and wires two buttons. Sign-in calls
 * AppleSignInService.signIn inside the click handler and hands its first two tokens to callback;
 * cancel only dismisses. Every close reaches onDismiss, which reports a cancellation, so callback
 * has to be set before the dialog shows or is closed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.concurrent.CancellationException;

import io.zaldatro.app.R;

/**
 * The Apple sign-in dialog: asks for the Apple ID, signs in through AppleSignInService and tells
 * the callback. Closing it any other way tells the callback the sign-in was cancelled (the
 * callback replies only once, so this is a no-op after a result).
 */
public final class AppleSignInFragment extends UiDialogFragment {
    /**
     * Used on click and on dismiss; it has to be non-null by then.
     */
    public AuthorizationImpl callback;

    @Override
    public Dialog onCreateDialog() {
        final Dialog dialog = new Dialog(getActivity(), theme);
        dialog.setContentView(R.layout.dialog_apple_sign_in);
        final EditText appleId = dialog.findViewById(R.id.apple_id);
        dialog.findViewById(R.id.apple_sign_in).setOnClickListener(v -> {
            try {
                // The app's package name and the typed ID go in; tokens[0] and tokens[1] go on as
                // idToken and accessToken.
                String[] tokens = AppleSignInService.signIn(getActivity().getPackageName(), appleId.getText().toString());
                callback.onSuccess(tokens[0], tokens[1]);
            } catch (Exception e) {
                // Any exception, a tokens array shorter than two included, goes to onError, which
                // sends only the error's message.
                callback.onError(e);
            }
            // Runs after either outcome; the cancel report that follows is ignored because a reply
            // has already been sent.
            dismiss();
        });
        dialog.findViewById(R.id.apple_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // Sent on every close, before super.onDismiss, even after a result.
        callback.onError(new CancellationException("The sign-in was cancelled."));
        super.onDismiss(d);
    }
}
