package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Dismisses the given bottom sheet on click, the same behaviour as CloseDialogClickListener.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissDialogClickListener(d_2 bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
