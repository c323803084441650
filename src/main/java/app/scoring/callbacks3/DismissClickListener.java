package app.scoring.callbacks3;

import android.view.View;

import e.a.b.g_2;

/**
 * Click handler that only closes the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final g_2 dialog;

    public DismissClickListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
