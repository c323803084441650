/*
 * Dismisses the bottom sheet dialog passed in at construction on every click. It ignores which
 * view was clicked.
 */
package app.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ConfirmDialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public ConfirmDialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
