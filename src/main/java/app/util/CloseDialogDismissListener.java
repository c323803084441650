package app.util;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the dialog it holds when the close view is clicked.
 */
public final class CloseDialogDismissListener implements View.OnClickListener {
    public final d_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CloseDialogDismissListener(d_2 dialog) {
        this.dialog = dialog;
    }
}
