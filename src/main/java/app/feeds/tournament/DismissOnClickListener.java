package app.feeds.tournament;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the given bottom sheet dialog when clicked.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final d_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(d_2 dialog) {
        this.dialog = dialog;
    }
}
