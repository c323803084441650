/*
 * Dialog button handler that does nothing, shared through the single INSTANCE because the
 * constructor is private.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EmptyOperationCallback implements MaterialDialog.SingleButtonCallback {
        public static final EmptyOperationCallback INSTANCE = new EmptyOperationCallback();
        private EmptyOperationCallback() {}
        @Override
        public final void onClick(MaterialDialog dialog, DialogAction action) {}
    }
