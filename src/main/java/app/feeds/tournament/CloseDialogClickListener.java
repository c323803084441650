package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the bottom sheet it was given when the attached view is clicked.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public CloseDialogClickListener(d_2 bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
