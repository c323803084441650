/*
 * Dismisses the bottom sheet dialog passed at construction on any click; the clicked view itself
 * is not used.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
