package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for MaterialDialog.SingleButtonCallback that does nothing, shared through one instance.
 */
public final class EmptyCallback implements MaterialDialog.SingleButtonCallback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
    private EmptyCallback() {}

    @Override
    public final void onClick(MaterialDialog sender, DialogAction action) {

    }
}
