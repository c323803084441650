/*
 * Click listener that dismisses the bottom sheet dialog given to its constructor, whichever view
 * was clicked.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
