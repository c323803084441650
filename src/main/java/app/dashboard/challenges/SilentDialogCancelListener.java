/*
 * A shared button callback that does nothing when clicked. The private constructor makes INSTANCE
 * the only object, so every dialog reuses it.
 */
package app.dashboard.challenges;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SilentDialogCancelListener implements MaterialDialog.SingleButtonCallback {
    public static final SilentDialogCancelListener INSTANCE = new SilentDialogCancelListener();

    private SilentDialogCancelListener() {
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    }
}
