// Stands in for androidx.fragment.app.DialogFragment (an AAR only): a fragment that shows its dialog once added and
// is removed from its manager when the dialog goes away.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class UiDialogFragment extends UiFragment implements DialogInterface.OnDismissListener {
    public int style;
    public int theme;
    public boolean dismissed;
    public boolean shownByMe;
    public Dialog dialog;

    public Dialog onCreateDialog() {
        // The style field is never applied, whereas DialogFragment uses it to drop the title or
        // frame.
        return new Dialog(getActivity(), theme);
    }

    @Override
    public void onAdded() {
        dialog = onCreateDialog();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else onDismiss(null);
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (dismissed) return;
        dismissed = true;
        // Removal happens at once, whereas DialogFragment removes itself through a committed
        // transaction that runs later.
        if (manager != null) manager.remove(this);
    }
}
