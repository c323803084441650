/*
 * Button callback for material dialogs that need a handler but should do nothing when pressed.
 */
package app.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// Dialog button callback that does nothing.
public final class NoOpResponseListener implements MaterialDialog.SingleButtonCallback {
    /**
     * The constructor is private, so this shared instance is the only one and is reused.
     */
    public static final NoOpResponseListener INSTANCE = new NoOpResponseListener();

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
    }

    private NoOpResponseListener() {
    }
}
