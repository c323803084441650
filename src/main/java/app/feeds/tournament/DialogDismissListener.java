/*
 * Click listener that dismisses the bottom-sheet dialog it holds; it does not use the clicked
 * view.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog ReportT) {
        this.dialog = ReportT;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
