/*
 * A click listener that closes the bottom sheet dialog it was built with, whatever view was
 * clicked.
 */
package app.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DialogDismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
