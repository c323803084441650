package app.util;

import android.view.View;

import e.l.b.e.r.d_2;

/**
 * Closes the dialog it holds when the tapped view is clicked.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final d_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public BottomSheetDismissListener(d_2 dialog) {
        this.dialog = dialog;
    }
}
