/*
 * Click listener that closes the bottom sheet dialog handed to its constructor whenever the view
 * it is set on is tapped.
 */
package app.feeds.tournament;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogListener2(BottomSheetDialog bottomSheetDialog) {

        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }

}
