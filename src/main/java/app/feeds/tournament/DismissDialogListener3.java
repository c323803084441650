package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Dismisses the given bottom sheet on click.
 */
public final class DismissDialogListener3 implements View.OnClickListener {
    public final d_2 dialog;

    public DismissDialogListener3(d_2 bottomSheetDialog) {

        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }

}
