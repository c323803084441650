/*
 * Closes its given bottom sheet dialog on any click, ignoring the view that was clicked.
 */
package app.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
