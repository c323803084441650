/*
 * Closes the given bottom sheet dialog when the view it is attached to is clicked.
 */
package app.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
