package app.util;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the dialog it holds when the confirm view is clicked.
 */
public final class ConfirmDialogDismissListener implements View.OnClickListener {
    public final d_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public ConfirmDialogDismissListener(d_2 dialog) {
        this.dialog = dialog;
    }
}
