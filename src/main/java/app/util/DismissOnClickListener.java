package app.util;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Click listener that only dismisses the given dialog.
 */
public final class DismissOnClickListener implements View.OnClickListener {

    public final d_2 dialog;

    public DismissOnClickListener(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
