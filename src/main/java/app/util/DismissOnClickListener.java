package app.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A click listener that closes the bottom sheet dialog given at construction, whatever view was
 * clicked.
 */
public final class DismissOnClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissOnClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
