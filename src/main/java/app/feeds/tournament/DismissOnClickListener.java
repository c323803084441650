/*
 * Click listener that dismisses the bottom sheet dialog it was built with, so a close control can
 * shut its own sheet.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
