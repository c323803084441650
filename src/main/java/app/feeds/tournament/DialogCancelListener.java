package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Click listener that closes the given dialog; it behaves the same as DialogDismissListener.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final d_2 dialog;

    public DialogCancelListener(d_2 ReportT) {
        this.dialog = ReportT;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
