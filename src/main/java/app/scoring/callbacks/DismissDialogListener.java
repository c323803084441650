package app.scoring.callbacks;

import android.view.View;

import app.ui.dialog.LoadingDialog;

/**
 * Click listener that only dismisses the given dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final LoadingDialog dialog;

    public DismissDialogListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
