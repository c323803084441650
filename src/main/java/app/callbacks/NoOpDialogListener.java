/*
 * Supplies one shared, stateless MaterialDialog button callback through INSTANCE. The private
 * constructor means callers reuse that single object rather than creating new ones.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// Dialog button callback that does nothing.
public final class NoOpDialogListener implements MaterialDialog.SingleButtonCallback {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    private NoOpDialogListener() {
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
