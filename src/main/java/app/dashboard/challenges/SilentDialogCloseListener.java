/*
 * One stateless callback whose onClick ignores its arguments. The private constructor keeps
 * INSTANCE the sole copy for all dialogs to share.
 */
package app.dashboard.challenges;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SilentDialogCloseListener implements MaterialDialog.SingleButtonCallback {
    public static final SilentDialogCloseListener INSTANCE = new SilentDialogCloseListener();

    private SilentDialogCloseListener() {
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    }
}
