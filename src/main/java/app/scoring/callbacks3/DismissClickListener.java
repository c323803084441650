/*
 * Click listener that closes the MaterialDialog given at construction whenever the view it is
 * attached to is tapped.
 */
package app.scoring.callbacks3;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final MaterialDialog dialog;

    public DismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
