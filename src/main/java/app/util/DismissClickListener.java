package app.util;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the given dialog on any click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
