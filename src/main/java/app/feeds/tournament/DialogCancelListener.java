/*
 * Click listener that dismisses the bottom-sheet dialog given to its constructor, whichever view
 * was clicked.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogCancelListener(BottomSheetDialog ReportT) {
        this.dialog = ReportT;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
