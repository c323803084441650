/*
 * Click listener that closes the MaterialDialog passed to its constructor whenever the view it is
 * attached to is tapped.
 */
package app.scoring.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DismissDialogListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
