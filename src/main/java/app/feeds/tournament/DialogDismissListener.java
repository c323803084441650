package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Click listener that closes the given dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final d_2 dialog;

    public DialogDismissListener(d_2 ReportT) {
        this.dialog = ReportT;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
