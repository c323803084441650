/*
 * Shared MaterialDialog button callback that ignores the click, for dialog buttons that need no
 * action of their own.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class NoopCallback implements MaterialDialog.SingleButtonCallback {

    /**
     * The constructor is private, so this single instance is the only one.
     */
    public static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {}

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        // do nothing
    }
}
