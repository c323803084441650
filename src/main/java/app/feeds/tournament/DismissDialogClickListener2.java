/*
 * Click handler that closes the bottom sheet dialog it was built with, whichever view was tapped.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener2(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
